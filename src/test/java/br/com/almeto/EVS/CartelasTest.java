/*
 * Drives the card screens end to end through a scripted host and checks both the screen text each
 * command returns and the rows the backend stores. Each test starts with an open cash register for
 * partner 1 and a logged-in session. It reaches a screen through section or the Lançamentos menu,
 * then issues type, click, row, pick and dialog commands. Several tests change or remove backend
 * rows between opening a screen and confirming, so the server refuses and the test checks that the
 * refusal is shown and the screen stays. The tests rely on the seed providing card plan 1, clients
 * 1 and 2 and payment methods 4 and 5.
 */
package br.com.almeto.EVS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;

import br.com.almeto.backend.CaixaApi;
import br.com.almeto.backend.Db;

/** Card plans (the Cartelas section), the clients' cards (sale, access, recharge, removal) and the walk-in access. */
public class CartelasTest extends AppTest {

    /**
     * Runs before each test: an open register for partner 1 dated today with an empty
     * dtFechamento. CaixaApi.caixaAberta(db, "1") later returns its id, which the tests compare
     * with each entry's tbCaixa_id.
     */
    @Before
    public void caixaAberto() throws Exception {
        db.insert("caixa", Db.row("tbPartner_id", "1", "dtLancto", LocalDate.now() + " 08:00:00", "vlLancto", "50.00", "dtFechamento", ""));
        login();
    }

    @Test
    public void listaCartelas() throws Exception {
        // Only the first plan is partner 1's; the second belongs to partner 2 and must never
        // appear in this list.
        db.insert("cartela", Db.row("tbPartner_id", "1", "nmCartela", "Promo 5", "vlCartela", "45.00", "qtdCartela", "5", "qtdStar", "0", "qtdBinde", "0"));
        db.insert("cartela", Db.row("tbPartner_id", "2", "nmCartela", "Cartela de outro clube", "vlCartela", "1.00", "qtdCartela", "1", "qtdStar", "0", "qtdBinde", "0"));
        String tela = section("Cartelas");
        // The seeded plan 1 comes first, at index 0, and the inserted plan at index 1.
        assertTrue(tela, tela.contains("-0: \"Cartela 10\" \"Valor: R$100.00\" \"Acessos: 10\" \"Estrelas: 10\" \"Brindes: 1\"\n")
                && tela.contains("-1: \"Promo 5\"") && !tela.contains("outro clube"));
        // The search "pro" matches "Promo 5" regardless of case and filters out the seeded plan.
        host.run("type searchFragCartela pro");
        // The filtered list is read from the screen returned after the wait.
        tela = host.run("wait 100");
        assertTrue(tela, tela.contains("-0: \"Promo 5\"") && !tela.contains("Cartela 10"));
    }

    @Test
    public void criaCartela() throws Exception {
        section("Cartelas");
        host.run("click btnAddCartela");
        // The value field reads digits as cents: typing 5550 is shown as R$55.50 and stored as
        // 55.50.
        host.run("type txtCadastroCartelaValor 5550");
        // Saving with only the value filled is refused with a toast, and the form stays open under
        // its "Nova Cartela" title.
        String tela = host.run("click btnCadastrarCartela");
        assertTrue(tela, tela.contains("[toast] Por favor preencha todos os campos.") && tela.contains("\"Nova Cartela\""));
        host.run("type txtCadastroCartelaNome Cartela 5, promoção");
        host.run("type txtCadastroCartelaQuantidade 5");
        host.run("type txtCadastroCartelaQuantidadeEstrela 2");
        tela = host.run("click btnCadastrarCartela");
        assertTrue(tela, tela.contains("[toast] Cartela salva com sucesso")
                && tela.contains("-1: \"Cartela 5, promoção\" \"Valor: R$55.50\" \"Acessos: 5\" \"Estrelas: 2\" \"Brindes: 0\""));
        // The new plan gets id 2, after the seeded plan 1, and is owned by the logged-in partner
        // 1.
        Map<String, String> c = db.find("cartela", "2");
        assertEquals(List.of("1", "Cartela 5, promoção", "55.50", "5", "2", "0"), List.of(c.get("tbPartner_id"), c.get("nmCartela"),
                c.get("vlCartela"), c.get("qtdCartela"), c.get("qtdStar"), c.get("qtdBinde")));
    }

    @Test
    public void editaERemoveCartela() throws Exception {
        section("Cartelas");
        // Tapping a row opens the form filled with that plan; the value is shown formatted with a
        // dollar sign.
        String tela = host.run("row listViewFragCartela 0");
        assertTrue(tela, tela.contains("\"Editar Cartela: Cartela 10\"") && tela.contains("#txtCadastroCartelaValor \"$100.00\"")
                && tela.contains("#txtCadastroCartelaQuantidadeBrinde \"1\""));
        host.run("type txtCadastroCartelaNome Cartela 12");
        host.run("type txtCadastroCartelaQuantidade 12");
        tela = host.run("click btnCadastrarCartela");
        // Fields not retyped (value, stars, bonuses) keep their stored values.
        assertTrue(tela, tela.contains("-0: \"Cartela 12\" \"Valor: R$100.00\" \"Acessos: 12\" \"Estrelas: 10\" \"Brindes: 1\""));
        host.run("row listViewFragCartela 0");
        host.run("click btnRemoverCartela");
        tela = host.run("dialog yes");
        // With its only plan removed, the list is empty, so the "no cards" toast appears.
        assertTrue(tela, tela.contains("[toast] Não há cartelas cadastradas") && !tela.contains("Cartela 12"));
        // Removal only marks the row inactive (stAtivo "0"); the row itself stays in the table.
        assertEquals("0", db.find("cartela", "1").get("stAtivo"));
    }

    @Test
    public void vendeCartelaAUmCliente() throws Exception {
        // Stored as plan 2; spinner position 1 picks it, as the stored tbCartela_id shows.
        db.insert("cartela", Db.row("tbPartner_id", "1", "nmCartela", "Promo 5", "vlCartela", "45.00", "qtdCartela", "5", "qtdStar", "0", "qtdBinde", "0"));
        // With no card links yet, the clients' card list is empty and says so.
        assertTrue(cartelas(0).contains("[toast] Não há lançamentos."));
        host.run("click btnAddLancamentoAcesso");
        // Linking before choosing a client and a payment method is stopped with a dialog, which
        // the next line dismisses.
        assertTrue(host.run("click btnLinkar").contains("Informe o cliente e a forma de pagamento para continuarmos."));
        host.run("dialog ok");
        host.run("pick spinnerCartelas 1");
        host.run("click btnCadastroCartelaCliente");
        // Row 1 of the client picker is client 2, and row 1 of the payment list is method 5, as
        // the stored row below confirms.
        host.run("row listViewAutoFill 1");
        host.run("click btnCadastroCartelaFormaPagto");
        String tela = host.run("row lvFormasPagamentoAc 1");
        assertTrue(tela, tela.contains("\"CLIENTE:Paulo Nunes\"") && tela.contains("\"PAGAMENTO: Cartão\""));
        tela = host.run("click btnLinkar");
        // A new card starts with the plan's access count as its balance: 5 for this plan.
        assertTrue(tela, tela.contains("[toast] Operação realizada com sucesso!") && tela.contains("-0: \"Paulo Nunes\" \"Promo 5 - Saldo: 5\""));
        Map<String, String> cc = db.table("clientecartela").get(0), venda = db.table("lancto").get(0);
        assertEquals(List.of("2", "2", "5", "5"), List.of(cc.get("tbCliente_id"), cc.get("tbCartela_id"), cc.get("tbFormaPagto_id"), cc.get("qdtSaldo")));
        // The sale also books a cartela_venda entry for the plan's price, 45.00, to the open
        // register.
        assertEquals(List.of("cartela_venda", "45.00", CaixaApi.caixaAberta(db, "1"), "5"),
                List.of(venda.get("tipo"), venda.get("vlLancto"), venda.get("tbCaixa_id"), venda.get("tbFormaPagto_id")));
    }

    // a sale the server refuses is told and the screen stays (it used to report success); a payment method's name with
    // separators arrives whole
    @Test
    public void vendaRecusadaEFormaDePagamentoComSeparadores() throws Exception {
        // The '&' in this name separates parameters in a query string or form body, so the name
        // must reach the backend unsplit.
        db.insert("forma_pagto", Db.row("tbPartner_id", "1", "dsFormaPagto", "Cartão & Pix, 2x", "valor", "0.00", "stAtivo", "1"));
        cartelas(0);
        host.run("click btnAddLancamentoAcesso");
        host.run("click btnCadastroCartelaCliente");
        host.run("row listViewAutoFill 1");
        host.run("click btnCadastroCartelaFormaPagto");
        // Row 2 is the payment method inserted above.
        host.run("row lvFormasPagamentoAc 2");
        // Removing the chosen client before confirming makes the server refuse the link.
        db.remove("cliente", "2");
        String tela = host.run("click btnLinkar");
        // The refusal shows as a dialog message and the link screen stays open.
        assertTrue(tela, tela.contains("#message \"Cartela ou cliente não encontrado\"") && tela.contains("=== LinkaCartelaClienteActivity"));
        host.run("dialog ok");
        host.run("click btnCadastroCartelaCliente");
        host.run("row listViewAutoFill 0");
        // Only the client is chosen again; the payment method picked before the refusal is kept,
        // as the stored nmFormaPagto shows.
        assertTrue(host.run("click btnLinkar").contains("[toast] Operação realizada com sucesso!"));
        Map<String, String> cc = db.table("clientecartela").get(0);
        assertEquals(List.of("1", "Cartão & Pix, 2x"), List.of(cc.get("tbCliente_id"), cc.get("nmFormaPagto")));
    }

    @Test
    public void acessoNaCartela() throws Exception {
        // Client 1 gets a plan 1 card with balance 3, and two flavours are added to partner 1's
        // menu for the access screen to offer.
        cartao("1", "3");
        sabor("Morango");
        sabor("Chocolate");
        cartelas(0);
        // Tapping the card opens the access screen with the client's name, balance and the
        // flavours to choose from.
        String tela = host.run("row lvCartelaCliente 0");
        assertTrue(tela, tela.contains("\"Nome: Marta Dias\"") && tela.contains("\"Saldo: 3\"") && tela.contains("-1: \"Morango\""));
        host.run("pick spinnerMeuSabores 0");
        tela = host.run("click btnRegistrarAcesso");
        // An access takes one from the balance: 3 becomes 2.
        assertTrue(tela, tela.contains("[toast] Registro efetuado com sucesso!") && tela.contains("-0: \"Marta Dias\" \"Cartela 10 - Saldo: 2\""));
        Map<String, String> acesso = db.table("lancto").get(0);
        // Card accesses are booked at 0.00, not referred ("NAO"), to the open register, with the
        // chosen flavour's id 2.
        assertEquals(List.of("cartela_acesso", "1", "1", "2", "NAO", "0.00", CaixaApi.caixaAberta(db, "1")), List.of(acesso.get("tipo"),
                acesso.get("tbCliente_id"), acesso.get("tbCartela_id"), acesso.get("tbCardapio_id"), acesso.get("stIndicado"),
                acesso.get("vlLancto"), acesso.get("tbCaixa_id")));
        // The access also credits client 1 with 10 star points in corridastar.
        assertEquals("10", db.where("corridastar", "tbCliente_id", "1").get(0).get("qtdPontos"));
    }

    // "Sim" used to send an empty URL and still say it succeeded
    @Test
    public void acessoNaCartelaDeClienteIndicado() throws Exception {
        // Client 2's card has one access left, so this access brings it to 0.
        cartao("2", "1");
        sabor("Morango");
        cartelas(0);
        host.run("row lvCartelaCliente 0");
        // Choosing "Sim" opens the referrer picker; its row 0 is client 1.
        host.run("click rdbLctoCartelaSim");
        String tela = host.run("row listViewQI 0");
        assertTrue(tela, tela.contains("\"Cliente indicado por: Marta Dias\""));
        tela = host.run("click btnRegistrarAcesso");
        assertTrue(tela, tela.contains("[toast] Registro efetuado com sucesso!") && tela.contains("-0: \"Paulo Nunes\" \"Cartela 10 - Saldo: 0\""));
        Map<String, String> acesso = db.table("lancto").get(0);
        // A referred access stores "SIM" and the referrer's id in tbCliente_id_Ind.
        assertEquals(List.of("2", "SIM", "1"), List.of(acesso.get("tbCliente_id"), acesso.get("stIndicado"), acesso.get("tbCliente_id_Ind")));
    }

    // the card was used up meanwhile: the server's refusal is told and the screen stays (it used to report success)
    @Test
    public void acessoNaCartelaRecusado() throws Exception {
        // The live row is kept so its balance can be changed after the access screen has read it.
        Map<String, String> cartao = cartao("1", "1");
        sabor("Morango");
        cartelas(0);
        host.run("row lvCartelaCliente 0");
        // The screen still shows balance 1, but the server now sees 0 and must refuse.
        cartao.put("qdtSaldo", "0");
        String tela = host.run("click btnRegistrarAcesso");
        assertTrue(tela, tela.contains("#message \"Cartela sem saldo\"") && tela.contains("=== RegistrarAcessoCartelaActivity"));
        // A refused access books nothing.
        assertTrue(db.table("lancto").isEmpty());
    }

    @Test
    public void cartelaSemSaldoLevaAoAcessoAvulso() throws Exception {
        // A card with balance 0 cannot be used: tapping it moves to the walk-in access screen,
        // which asks whether to pick a registered client.
        cartao("1", "0");
        cartelas(0);
        String tela = host.run("row lvCartelaCliente 0");
        assertTrue(tela, tela.contains("-> AcessoAvulsoActivity") && tela.contains("\"Deseja escolher algum cliente já cadastrado?\""));
    }

    // with a search typed, the row tapped is the card recharged (it used to be the unfiltered list's row)
    @Test
    public void recarregaCartela() throws Exception {
        // Two cards with balance 0 and one with 4. The recharge list shows only the two at zero,
        // so there is no row 2.
        cartao("1", "0");
        Map<String, String> paulo = cartao("2", "0");
        cartao("1", "4");
        String tela = cartelas(1);
        assertTrue(tela, tela.contains("-0: \"Marta Dias\" \"Cartela 10 - Saldo: 0\"") && tela.contains("-1: \"Paulo Nunes\"") && !tela.contains("-2:"));
        // The search narrows the list to client 2's card, which then sits at row 0.
        host.run("type searchViewRecarga pau");
        host.run("wait 100");
        tela = host.run("row lvClienteRecarga 0");
        assertTrue(tela, tela.contains("[toast] Recarga realizada com sucesso.") && tela.contains("=== MenuAcessoCartelaActivity"));
        // Only the tapped card changes, to the plan's 10 accesses; the others keep 0 and 4.
        assertEquals(List.of("0", "10", "4"), saldos());
        Map<String, String> recarga = db.table("lancto").get(0);
        // The recharge is charged at the plan's value, 100.00, and booked to the open register.
        assertEquals(List.of("cartela_recarga", "2", "100.00", CaixaApi.caixaAberta(db, "1")),
                List.of(recarga.get("tipo"), recarga.get("tbCliente_id"), recarga.get("vlLancto"), recarga.get("tbCaixa_id")));
        // The map returned by cartao is the stored row the app updates, so it shows the new
        // balance.
        assertEquals("10", paulo.get("qdtSaldo"));
    }

    // a card removed meanwhile: the refusal is told and the list stays (it used to report success); a payment method's
    // name with separators no longer cuts the request
    @Test
    public void recargaRecusadaEFormaDePagamentoComSeparadores() throws Exception {
        // Fixed id 7 so client 2's card can point to it. A '#' sent unencoded in a URL would start
        // a fragment and cut the rest of the request.
        db.insert("forma_pagto", Db.row("id", "7", "tbPartner_id", "1", "dsFormaPagto", "Cartão #2", "valor", "0.00", "stAtivo", "1"));
        Map<String, String> marta = cartao("1", "0"), paulo = cartao("2", "0");
        paulo.put("tbFormaPagto_id", "7");
        cartelas(1);
        // Client 1's card is removed after the list is shown, so tapping its row makes the server
        // refuse.
        db.remove("clientecartela", marta.get("id"));
        String tela = host.run("row lvClienteRecarga 0");
        assertTrue(tela, tela.contains("#message \"Cartela do cliente não encontrada\"") && tela.contains("=== RecarregarSaldoActivity"));
        host.run("dialog ok");
        // Row 1, client 2's card, still recharges although its payment method's name contains '#'.
        assertTrue(host.run("row lvClienteRecarga 1").contains("[toast] Recarga realizada com sucesso."));
        assertEquals("10", paulo.get("qdtSaldo"));
    }

    // with a search typed, the row tapped is the link removed (it used to be the unfiltered list's row)
    @Test
    public void removeVinculoClienteCartela() throws Exception {
        cartao("1", "3");
        cartao("2", "5");
        cartelas(0);
        // The menu action opens the list of client-card links that can be removed.
        String tela = host.run("menuclick action_open_edit");
        assertTrue(tela, tela.contains("-0: \"Marta Dias\" \"Cartela 10\"") && tela.contains("-1: \"Paulo Nunes\" \"Cartela 10\""));
        // After filtering, row 0 is client 2's link, not client 1's.
        host.run("type searchViewRemoveCombinacao pau");
        host.run("wait 100");
        host.run("row lvRemoverCombinacao 0");
        tela = host.run("dialog yes");
        assertTrue(tela, tela.contains("[toast] Operação realizada com sucesso!") && tela.contains("-0: \"Marta Dias\"") && !tela.contains("Bruno"));
        // Only client 1's card, with balance 3, remains.
        assertEquals(List.of("3"), saldos());
    }

    // RecarregarSaldo's menu opens the picker; leaving it without a pick recharges nothing
    @Test
    public void escolheCartelaSemSaldo() throws Exception {
        cartao("1", "0");
        cartao("2", "0");
        cartelas(1);
        host.run("menuclick action_settings");
        // Backing out of the picker without a pick returns to the recharge screen and books
        // nothing.
        String tela = host.run("back");
        assertTrue(tela, tela.contains("=== RecarregarSaldoActivity") && db.table("lancto").isEmpty());
        tela = host.run("menuclick action_settings");
        // The picker lists the zero-balance cards; client 2's card is row 1 before filtering and
        // row 0 after.
        assertTrue(tela, tela.contains("-> PickerNegativoActivity") && tela.contains("-1: \"Paulo Nunes\" \"Cartela 10 - Saldo: 0\""));
        host.run("type searchNegativo pau");
        host.run("wait 100");
        tela = host.run("row lvPickerNegativo 0");
        assertTrue(tela, tela.contains("[toast] Recarga realizada com sucesso.") && tela.contains("=== MenuAcessoCartelaActivity"));
        // Only the picked card gets the plan's 10 accesses.
        assertEquals(List.of("0", "10"), saldos());
    }

    @Test
    public void acessoAvulsoDeClienteNovo() throws Exception {
        // Item 2 of Lançamentos is the walk-in access, which first asks whether to use a
        // registered client; "no" leaves the form empty for a new one.
        assertTrue(lancamentos(2).contains("\"Deseja escolher algum cliente já cadastrado?\""));
        host.run("dialog no");
        host.run("type txtAvulsoNome Carla Dias");
        host.run("type txtAvulsoTelefone 11 95555-1234");
        // Typed as cents: 1250 becomes 12.50.
        host.run("type txtAvulsoValor 1250");
        // Spinner position 1 is payment method 5, "Cartão", as the stored entry shows.
        host.run("pick spinnerFormaPagamento 1");
        assertTrue(host.run("click btnRetroativoRegistra").contains("[toast] Lançamento realizado com sucesso!"));
        // A new client is created, id 3 after the seeded two, and the walk-in entry points to it.
        Map<String, String> acesso = db.table("lancto").get(0), carla = db.find("cliente", "3");
        assertEquals(List.of("Carla Dias", "11 95555-1234"), List.of(carla.get("dsName"), carla.get("Phone")));
        assertEquals(List.of("avulso", "3", "12.50", "5", "Cartão", "NAO", CaixaApi.caixaAberta(db, "1")), List.of(acesso.get("tipo"),
                acesso.get("tbCliente_id"), acesso.get("vlLancto"), acesso.get("tbFormaPagto_id"), acesso.get("nmFormaPagto"),
                acesso.get("stIndicado"), acesso.get("tbCaixa_id")));
        // The new client then appears in the Clientes section.
        assertTrue(section("Clientes").contains("\"Carla Dias\""));
    }

    @Test
    public void acessoAvulsoDeClienteDaListaIndicado() throws Exception {
        lancamentos(2);
        host.run("dialog yes");
        // Row 1 of the picker fills the form with client 2's name and phone.
        String tela = host.run("row listViewAutoFill 1");
        assertTrue(tela, tela.contains("#txtAvulsoNome \"Paulo Nunes\"") && tela.contains("#txtAvulsoTelefone \"11 94444-2222\""));
        host.run("click rdbLctoAvulsoSim");
        assertTrue(host.run("row listViewQI 0").contains("\"Cliente indicado por: Marta Dias\""));
        // 1000 becomes 10.00; with no payment method picked, the entry is stored with method 4.
        host.run("type txtAvulsoValor 1000");
        assertTrue(host.run("click btnRetroativoRegistra").contains("[toast] Lançamento realizado com sucesso!"));
        Map<String, String> acesso = db.table("lancto").get(0);
        assertEquals(List.of("2", "SIM", "1", "10.00", "4"), List.of(acesso.get("tbCliente_id"), acesso.get("stIndicado"),
                acesso.get("tbCliente_id_Ind"), acesso.get("vlLancto"), acesso.get("tbFormaPagto_id")));
        // Picking a listed client creates no new client.
        assertEquals(2, db.table("cliente").size());
    }

    // "Sim" and back from the referrer picker without a choice (it used to crash); a name with separators arrives whole
    @Test
    public void acessoAvulsoIndicadoSemQuemIndicouNomeComSeparadores() throws Exception {
        lancamentos(2);
        host.run("dialog no");
        host.run("type txtAvulsoNome Dias & Filhos, Ltda");
        host.run("type txtAvulsoTelefone 11 95555-1234");
        host.run("type txtAvulsoValor 1000");
        host.run("click rdbLctoAvulsoSim");
        // Leaving the referrer picker without a choice still lets the entry through, stored as
        // referred with an empty referrer id.
        host.run("back");
        assertTrue(host.run("click btnRetroativoRegistra").contains("[toast] Lançamento realizado com sucesso!"));
        Map<String, String> acesso = db.table("lancto").get(0);
        assertEquals(Db.row("nmCliente", "Dias & Filhos, Ltda", "Phone", "11 95555-1234", "stIndicado", "SIM", "tbCliente_id_Ind", ""),
                Db.pick(acesso, "nmCliente", "Phone", "stIndicado", "tbCliente_id_Ind"));
        // The client created for the entry keeps the full name, separators included.
        assertEquals("Dias & Filhos, Ltda", db.find("cliente", acesso.get("tbCliente_id")).get("dsName"));
    }

    // no active payment method: told, nothing sent (it used to crash); a refused access is told and the screen stays
    @Test
    public void acessoAvulsoSemFormaDePagamentoOuRecusado() throws Exception {
        // With all of partner 1's payment methods inactive, the form has none to offer.
        db.where("forma_pagto", "tbPartner_id", "1").forEach(f -> f.put("stAtivo", "0"));
        lancamentos(2);
        host.run("type txtAvulsoNome Carla Dias");
        host.run("type txtAvulsoTelefone 11 95555-1234");
        host.run("type txtAvulsoValor 1250");
        // Registering is stopped with a toast before anything is sent.
        assertTrue(host.run("click btnRetroativoRegistra").contains("[toast] Não há formas de pagamento ativas."));
        assertTrue(db.table("lancto").isEmpty());
        db.where("forma_pagto", "tbPartner_id", "1").forEach(f -> f.put("stAtivo", "1"));
        // Going up leaves the form, which is reopened after the methods are active again.
        host.run("up");
        lancamentos(2);
        host.run("dialog yes");
        host.run("row listViewAutoFill 1");
        host.run("type txtAvulsoValor 1000");
        // Removing client 2 after picking it makes the server refuse the entry.
        db.remove("cliente", "2");
        String tela = host.run("click btnRetroativoRegistra");
        assertTrue(tela, tela.contains("#message \"Cliente não encontrado\"") && tela.contains("=== AcessoAvulsoActivity"));
        assertTrue(db.table("lancto").isEmpty());
    }

    @Test
    public void acessoAvulsoComCampoVazio() throws Exception {
        lancamentos(2);
        host.run("dialog no");
        host.run("type txtAvulsoNome Carla Dias");
        // The phone is left empty.
        host.run("type txtAvulsoValor 1250");
        String tela = host.run("click btnRetroativoRegistra");
        // The form stays open and nothing is booked.
        assertTrue(tela, tela.contains("[toast] Por favor preencha todos os campos.") && tela.contains("=== AcessoAvulsoActivity"));
        assertTrue(db.table("lancto").isEmpty());
    }

    /** Item n of Lançamentos -> Venda/Acesso Cartela: 0 the clients' cards, 1 recharging. */
    private String cartelas(int item) throws Exception {
        // Returns the screen shown after tapping that row of the card menu.
        lancamentos(1);
        return host.run("row lvMenuAcessoCartela " + item);
    }

    private Map<String, String> cartao(String cliente, String saldo) {
        // Links plan 1 to a client of partner 1, paid with method 4 "Dinheiro" and never visited.
        // Returns the stored row, which the app's writes update, so tests can change it or read it
        // back.
        return db.insert("clientecartela", Db.row("tbPartner_id", "1", "tbCliente_id", cliente, "tbCartela_id", "1",
                "tbFormaPagto_id", "4", "nmFormaPagto", "Dinheiro", "qdtSaldo", saldo, "dtUltVisita", ""));
    }

    private void sabor(String nome) {
        // Adds a flavour to partner 1's menu with status "A"; the access screen lists these.
        db.insert("cardapio", Db.row("tbPartner_id", "1", "nmSabor", nome, "stCardapio", "A"));
    }

    private List<String> saldos() {
        // Balances of all card links in table order, so a test can check which one changed.
        return db.table("clientecartela").stream().map(cc -> cc.get("qdtSaldo")).toList();
    }
}
