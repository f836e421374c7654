/*
 * Drives the Lançamentos screens end to end through the text commands of `host` and checks both
 * the rendered screen text and the rows left in `db`. Each test starts from the same fixture: two
 * clients, one open register for today, a logged-in user and an access price of 5.0. The `sabor`
 * helper seeds flavours and their ingredients. The picker and date helpers repeat the tap
 * sequences that several tests share. Assertions pass the screen dump as the failure message, so a
 * failing check prints what the screen showed.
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
import br.com.almeto.utils.Storage;
import br.com.almeto.utils.UserDefaults;

/** The Lançamentos section: quick and retroactive accesses, the day's visits, flavours and sales. */
public class LancamentosTest extends AppTest {

    /**
     * Both are ISO `yyyy-MM-dd` strings. Stored `dtLancto` values are compared by prefix or by
     * appending a time, so a run that crosses midnight between class load and a test could give a
     * mismatched date.
     */
    static final String HOJE = LocalDate.now().toString(), ONTEM = LocalDate.now().minusDays(1).toString();

    /**
     * The stored rows of the two fixture clients, including the generated `id` that later
     * assertions compare against `tbCliente_id` and `tbCliente_id_Ind`.
     */
    Map<String, String> ana, bruno;

    /**
     * Runs before each test. The first client has `stPrimeiraX` 0 and the second has 1. The
     * register row has an empty `dtFechamento`, so it counts as the open one that
     * `CaixaApi.caixaAberta` returns. Quick accesses and sales expect that register's id in
     * `tbCaixa_id`.
     */
    @Before
    public void clientesERegistroAberto() throws Exception {
        // The Storage singleton outlives a test, so without this reset a client detail chosen in
        // an earlier test could prefill screens in this one.
        Storage.getInstance().setClienteSelecionadoDetalhe(null); // Storage outlives a test
        ana = db.insert("cliente", Db.row("tbPartner_id", "1", "dsName", "Ana Souza", "Phone", "11999990000", "stPrimeiraX", "0"));
        bruno = db.insert("cliente", Db.row("tbPartner_id", "1", "dsName", "Bruno Lima", "Phone", "11888880000", "stPrimeiraX", "1"));
        db.insert("caixa", Db.row("tbPartner_id", "1", "dtLancto", HOJE + " 07:00:00", "vlLancto", "50.00", "dtFechamento", ""));
        // Login happens after the seed rows are inserted, so screens loaded right after it already
        // see both clients and the register.
        login();
        // the price of one access, as Caixa -> Formas de Pagamento -> Acesso stores it
        UserDefaults.getInstance().setValorCartela(host.activity(), "5.0");
    }

    /**
     * Inserts an active flavour (`stCardapio` "A") and returns its row, then reads the varargs as
     * pairs of product id and grams. For example, ("1", "30", "3", "10") adds two items: product 1
     * at 30 g and product 3 at 10 g. The `i + 1 < length` test silently drops a trailing unpaired
     * value.
     */
    private Map<String, String> sabor(String nome, String... produtoGramas) {
        Map<String, String> c = db.insert("cardapio", Db.row("tbPartner_id", "1", "nmSabor", nome, "stCardapio", "A"));
        for (int i = 0; i + 1 < produtoGramas.length; i += 2)
            db.insert("cardapio_item", Db.row("tbCardapio_id", c.get("id"), "tbProductHerba_id", produtoGramas[i], "qtdGramas", produtoGramas[i + 1]));
        return c;
    }

    /** Picks the flavour in row s and the payment method in row f with the pickers of an access screen. */
    private String saborEPagamento(String botaoSabor, int s, String botaoPagamento, int f) throws Exception {
        // Opens the flavour picker and takes row `s`, then opens the payment picker and takes row
        // `f`. Only the screen after the payment pick is returned, so callers can check both
        // summary labels at once.
        host.run("click " + botaoSabor);
        host.run("row lvMeusSabores " + s);
        host.run("click " + botaoPagamento);
        return host.run("row lvFormasPagamentoAc " + f);
    }

    /**
     * Opens the date picker, sets `dia` (an ISO date string) on the calendar and confirms. It
     * returns the visits screen reloaded for that day.
     */
    private String data(String dia) throws Exception {
        host.run("click btnSelecionarData");
        host.run("date calendarListaVisita " + dia);
        return host.run("click btnListaVistaDataEscolhida");
    }

    // not referred; the message when flavour or payment is missing
    @Test
    public void acessoDeClienteNaoIndicado() throws Exception {
        // The flavour must exist before the section opens so the flavour picker has a row 0.
        sabor("Morango");
        String tela = lancamentos(0);
        assertTrue(tela, tela.contains("-0: \"Ana Souza\"") && tela.contains("-1: \"Bruno Lima\""));
        // Tapping row 0 picks the first client and opens the registration screen. The first tap on
        // register, with nothing chosen, must stay on that screen and show a toast.
        host.run("row lvClientesAvulsoSilvia 0");
        tela = host.run("click btnRetroativoRegistra");
        assertTrue(tela, tela.contains("[toast] Por favor informe a forma de pagamento e o sabor.") && tela.contains("=== RegistraAcessoSilviaActivity"));
        // Payment row 0 is the one stored as `tbFormaPagto_id` 4 and named Dinheiro, as the row
        // assertion below confirms.
        tela = saborEPagamento("btnAcessoSilviaSelecionarSabor", 0, "btnAcessoSilviaSelecionarFormaPgto", 0);
        assertTrue(tela, tela.contains("\"SABOR: Morango\"") && tela.contains("\"PAGAMENTO: Dinheiro\""));
        host.run("type txtAvulsoSilviaQtdEstrelas 2");
        tela = host.run("click btnRetroativoRegistra");

        assertTrue(tela, tela.contains("[toast] Acesso realizado com sucesso!") && tela.contains("=== AcessoSilviaActivity"));
        // `vlLancto` 5.00 comes from the access price 5.0 set in setup. `tbCardapio_id` is 1
        // because this is the first flavour inserted. The `tbCaixa_id` must match today's open
        // register.
        Map<String, String> l = db.table("lancto").get(0);
        assertEquals(Db.row("tbPartner_id", "1", "tbCliente_id", ana.get("id"), "Phone", "11999990000", "nmCliente", "Ana Souza", "vlLancto", "5.00",
                "tbFormaPagto_id", "4", "stFiado", "NAO", "stIndicado", "NAO", "tbCardapio_id", "1", "nmFormaPagto", "Dinheiro", "qtdEstrelas", "2",
                "tipo", "avulso", "tbCaixa_id", CaixaApi.caixaAberta(db, "1")),
                Db.pick(l, "tbPartner_id", "tbCliente_id", "Phone", "nmCliente", "vlLancto", "tbFormaPagto_id", "stFiado", "stIndicado", "tbCardapio_id",
                        "nmFormaPagto", "qtdEstrelas", "tipo", "tbCaixa_id"));
        assertTrue(l.get("dtLancto"), l.get("dtLancto").startsWith(HOJE + " "));
        // The 2 stars typed on the screen must also arrive as 2 points in the client's
        // `corridastar` row.
        assertEquals("2", db.where("corridastar", "tbCliente_id", ana.get("id")).get(0).get("qtdPontos"));
        // `up` returns to the section. Screen 6 then lists today's visits, which must now include
        // this one access.
        host.run("up");
        tela = lancamentos(6);
        assertTrue(tela, tela.contains("\"Total de Visitas: 1\"") && tela.contains("-0: \"Ana Souza\"\n"));
    }

    // referred by another client: the access is sent (it used to be an empty request) with the referrer
    @Test
    public void acessoDeClienteIndicado() throws Exception {
        sabor("Morango");
        lancamentos(0);
        host.run("row lvClientesAvulsoSilvia 0");
        // Choosing "yes" for referral opens the referrer picker before the flavour and payment are
        // chosen.
        String tela = host.run("click rdbLctoCartelaSim");
        assertTrue(tela, tela.contains("=== QuemIndicouActivity"));
        // Row 1 of the referrer list is the second fixture client. That client's id must be stored
        // in `tbCliente_id_Ind`, with `stIndicado` set to SIM.
        tela = host.run("row listViewQI 1");
        assertTrue(tela, tela.contains("\"CLIENTE:Bruno Lima\""));
        // Payment row 1 is stored as id 5. `vendaDeProdutosFechados` shows the same row labelled
        // as Cartão.
        saborEPagamento("btnAcessoSilviaSelecionarSabor", 0, "btnAcessoSilviaSelecionarFormaPgto", 1);
        assertTrue(host.run("click btnRetroativoRegistra").contains("[toast] Acesso realizado com sucesso!"));

        Map<String, String> l = db.table("lancto").get(0);
        assertEquals(Db.row("tbCliente_id", ana.get("id"), "stIndicado", "SIM", "tbCliente_id_Ind", bruno.get("id"), "tbFormaPagto_id", "5", "vlLancto", "5.00"),
                Db.pick(l, "tbCliente_id", "stIndicado", "tbCliente_id_Ind", "tbFormaPagto_id", "vlLancto"));
    }

    // a search that finds no one keeps the search box (it used to hide it and say no client was registered)
    @Test
    public void buscaSemResultado() throws Exception {
        lancamentos(0);
        // With no match, the search view must still be in the dump so the user can retype. The
        // trailing newline in the check means the view line ends there, with no "(hidden)" marker.
        String tela = host.run("type searchNegativo xyz");
        assertTrue(tela, tela.contains("[toast] Nenhum cliente encontrado.") && tela.contains("SearchView #searchNegativo\n"));
        // A prefix of the second client's name leaves exactly one row, which shows the filter is
        // applied to the full client list.
        tela = host.run("type searchNegativo bru");
        assertTrue(tela, tela.contains("-0: \"Bruno Lima\"") && !tela.contains("-1:"));
    }

    // the server refuses the access: the screen says so and stays (it used to report success)
    @Test
    public void acessoRecusado() throws Exception {
        sabor("Morango");
        lancamentos(0);
        host.run("row lvClientesAvulsoSilvia 0");
        saborEPagamento("btnAcessoSilviaSelecionarSabor", 0, "btnAcessoSilviaSelecionarFormaPgto", 0);
        // Removing the client after it was picked but before submitting makes the server refuse.
        // The refusal must appear as a message dialog on the same screen, with no row written.
        db.remove("cliente", ana.get("id"));
        String tela = host.run("click btnRetroativoRegistra");
        assertTrue(tela, tela.contains("#message \"Cliente não encontrado\"") && tela.contains("=== RegistraAcessoSilviaActivity"));
        assertTrue(db.table("lancto").isEmpty());
    }

    // leaving the flavour or payment picker without a choice keeps the screen (it used to crash)
    @Test
    public void voltarDosSeletoresSemEscolher() throws Exception {
        // Clears any flavour and payment left in the singleton by earlier tests, so leaving the
        // pickers really leaves both unset.
        Storage.getInstance().setMeuSaborSelecionado(null);
        Storage.getInstance().setFormaPagamentoSelecionado(null);
        lancamentos(0);
        host.run("row lvClientesAvulsoSilvia 0");
        host.run("click btnAcessoSilviaSelecionarSabor");
        // `back` leaves a picker without choosing a row. The quick screen must survive this with
        // both values empty, and must still refuse to register.
        host.run("back");
        host.run("click btnAcessoSilviaSelecionarFormaPgto");
        String tela = host.run("back");
        assertTrue(tela, tela.contains("=== RegistraAcessoSilviaActivity"));
        assertTrue(host.run("click btnRetroativoRegistra").contains("[toast] Por favor informe a forma de pagamento e o sabor."));
        // Two `up` steps return from the quick registration screen to the section so the
        // retroactive screen (7) can be opened.
        host.run("up");
        host.run("up");
        lancamentos(7);
        host.run("click btnAcessoRetroEscolherCliente");
        host.run("row listViewAutoFill 0");
        host.run("click btnRetroSelecionarSabor");
        host.run("back");
        host.run("click btnRetroSelecionarFormaPgto");
        tela = host.run("back");
        // The retroactive screen keeps its chosen client after both pickers are left empty, and
        // nothing is written.
        assertTrue(tela, tela.contains("=== AcessoRetroActivity") && tela.contains("\"CLIENTE: Ana Souza\""));
        assertTrue(db.table("lancto").isEmpty());
    }

    // after a quick access, "Novo cliente" opens an empty form (it used to edit the client of the access)
    @Test
    public void novoClienteDepoisDeUmAcessoNaoEditaOCliente() throws Exception {
        sabor("Morango");
        lancamentos(0);
        host.run("row lvClientesAvulsoSilvia 0");
        saborEPagamento("btnAcessoSilviaSelecionarSabor", 0, "btnAcessoSilviaSelecionarFormaPgto", 0);
        host.run("click btnRetroativoRegistra");
        // The menu action comes from the screen shown after a successful access. The client form
        // it opens must not carry the client just used.
        String tela = host.run("menuclick action_novo_cliente_silvia");
        assertTrue(tela, tela.contains("=== CadastroClienteActivity") && !tela.contains("Ana Souza"));
    }

    @Test
    public void acessoRetroativo() throws Exception {
        sabor("Morango");
        lancamentos(7);
        host.run("click btnAcessoRetroEscolherCliente");
        // Row 1 of the autofill list is the second fixture client. Once a client is chosen, the
        // register button is visible with its label.
        String tela = host.run("row listViewAutoFill 1");
        assertTrue(tela, tela.contains("\"CLIENTE: Bruno Lima\"") && tela.contains("Button #btnRetroativoRegistra \"Registrar acesso\"\n"));
        // `CaixaTest.ddMM` turns the ISO date into the form the date field accepts. The stored
        // `dtLancto` comes back as that day at midnight.
        host.run("type txtRetroativoDtLancamento " + CaixaTest.ddMM(ONTEM));
        host.run("type txtRetroQtdEstrelas 1");
        saborEPagamento("btnRetroSelecionarSabor", 0, "btnRetroSelecionarFormaPgto", 1);
        tela = host.run("click btnRetroativoRegistra");

        // A retroactive access returns to the main screen instead of the quick access screen.
        assertTrue(tela, tela.contains("[toast] Acesso realizado com sucesso!") && tela.contains("=== MainActivity"));
        Map<String, String> l = db.table("lancto").get(0);
        // a past day's access is not money of today's register
        assertEquals(Db.row("tipo", "retro", "tbCliente_id", bruno.get("id"), "nmCliente", "Bruno Lima", "dtLancto", ONTEM + " 00:00:00",
                "vlLancto", "5.00", "tbFormaPagto_id", "5", "tbCardapio_id", "1", "qtdEstrelas", "1", "tbCaixa_id", ""),
                Db.pick(l, "tipo", "tbCliente_id", "nmCliente", "dtLancto", "vlLancto", "tbFormaPagto_id", "tbCardapio_id", "qtdEstrelas", "tbCaixa_id"));
    }

    // a date that does not parse is refused on the screen (it used to be sent empty); a name with separators arrives
    // whole; an access the server refuses is told and the screen stays (it used to report success)
    @Test
    public void dataInvalidaNomeComSeparadoresEAcessoRecusado() throws Exception {
        sabor("Morango");
        // This third client's name holds "&" and ",", so a request built by naive string joining
        // would cut it. The final check compares the stored name with the original text.
        db.insert("cliente", Db.row("tbPartner_id", "1", "dsName", "Dias & Filhos, Ltda", "Phone", "11777770000", "stPrimeiraX", "0"));
        lancamentos(7);
        host.run("click btnAcessoRetroEscolherCliente");
        host.run("row listViewAutoFill 2");
        saborEPagamento("btnRetroSelecionarSabor", 0, "btnRetroSelecionarFormaPgto", 0);
        // "12/3" has no year and a one-digit month, so it fails dd/mm/aaaa. The dialog must appear
        // before anything is sent, so `lancto` stays empty.
        host.run("type txtRetroativoDtLancamento 12/3");
        String tela = host.run("click btnRetroativoRegistra");
        assertTrue(tela, tela.contains("#message \"Data inválida. Use o formato dd/mm/aaaa.\"") && db.table("lancto").isEmpty());
        // The dialog must be dismissed before the field can be retyped.
        host.run("dialog ok");
        host.run("type txtRetroativoDtLancamento " + CaixaTest.ddMM(ONTEM));
        assertTrue(host.run("click btnRetroativoRegistra").contains("[toast] Acesso realizado com sucesso!"));
        assertEquals(List.of("Dias & Filhos, Ltda", ONTEM + " 00:00:00"), List.of(db.table("lancto").get(0).get("nmCliente"), db.table("lancto").get(0).get("dtLancto")));

        lancamentos(7);
        host.run("click btnAcessoRetroEscolherCliente");
        host.run("row listViewAutoFill 1");
        saborEPagamento("btnRetroSelecionarSabor", 0, "btnRetroSelecionarFormaPgto", 0);
        // Removing the chosen client just before submit makes the server refuse. The screen stays
        // on the retroactive form and the earlier access stays the only row.
        db.remove("cliente", bruno.get("id"));
        tela = host.run("click btnRetroativoRegistra");
        assertTrue(tela, tela.contains("#message \"Cliente não encontrado\"") && tela.contains("=== AcessoRetroActivity"));
        assertEquals(1, db.table("lancto").size());
    }

    // today's visits, another day's (the list follows the date picked), a day with none
    @Test
    public void visitasDoDia() throws Exception {
        // Four seeded rows. Today has a quick access, a card access, a product sale and,
        // yesterday, a retroactive access. The count of 2 for today shows the product row is not
        // counted as a visit.
        db.insert("lancto", Db.row("tipo", "avulso", "tbPartner_id", "1", "nmCliente", "Ana Souza", "dtLancto", HOJE + " 09:00:00", "vlLancto", "5.00"));
        // This row has no `nmCliente`, only `tbCliente_id`. Its name shown in the list must
        // therefore be resolved from the client row.
        db.insert("lancto", Db.row("tipo", "cartela_acesso", "tbPartner_id", "1", "tbCliente_id", bruno.get("id"), "dtLancto", HOJE + " 10:00:00", "vlLancto", "0"));
        db.insert("lancto", Db.row("tipo", "produto", "tbPartner_id", "1", "nmCliente", "Ana Souza", "dtLancto", HOJE + " 11:00:00", "vlLancto", "80.00"));
        db.insert("lancto", Db.row("tipo", "retro", "tbPartner_id", "1", "nmCliente", "Carla Dias", "dtLancto", ONTEM + " 00:00:00", "vlLancto", "5.00"));
        String hoje = lancamentos(6);
        assertTrue(hoje, hoje.contains("\"Total de Visitas: 2\"") && hoje.contains("-0: \"Ana Souza\"\n") && hoje.contains("-1: \"Bruno Lima\"\n")
                && !hoje.contains("-2:"));
        // A second text shorter than or unrelated to the first must still find rows that the
        // previous filter had hidden.
        assertTrue(host.run("type searchListaVisita br").contains("-0: \"Bruno Lima\"\n"));
        // a new search text is matched against all the day's visits, not the rows shown now
        String busca = host.run("type searchListaVisita an");
        assertTrue(busca, busca.contains("-0: \"Ana Souza\"\n") && !busca.contains("-1:"));
        busca = host.run("type searchListaVisita b");
        assertTrue(busca, busca.contains("-0: \"Bruno Lima\"\n") && !busca.contains("-1:"));

        // The day picked drives the list. Yesterday shows only the retroactive row, and a day with
        // no rows shows the empty-day label with that date.
        String ontem = data(ONTEM);
        assertTrue(ontem, ontem.contains("\"Total de Visitas: 1\"") && ontem.contains("-0: \"Carla Dias\"\n") && !ontem.contains("-1:"));
        assertTrue(data("2020-01-01").contains("\"Não houve visitas no dia: 2020-01-01\""));
    }

    // the flavours by name, searched; a tap opens that flavour (also while a search is on)
    @Test
    public void listaEBuscaSabores() throws Exception {
        // "Abacaxi…" is inserted after "Morango" but listed first, so the list is ordered by name,
        // not by insertion.
        sabor("Morango");
        sabor("Abacaxi com hortelã");
        String tela = lancamentos(3);
        assertTrue(tela, tela.contains("-0: \"Abacaxi com hortelã\"\n") && tela.contains("-1: \"Morango\"\n"));
        tela = host.run("type searchViewMeusSabores mo");
        assertTrue(tela, tela.contains("-0: \"Morango\"\n") && !tela.contains("Abacaxi"));
        // While the filter shows only the strawberry flavour, row 0 must open that flavour and not
        // whatever sits in row 0 of the unfiltered list.
        tela = host.run("row lvMeusSabores 0");
        assertTrue(tela, tela.contains("=== ComposicaoSaborActivity") && tela.contains("\"Composição Morango\""));
        // Coming back from the composition keeps the filter and its rows.
        tela = host.run("back");
        assertTrue(tela, tela.contains("-0: \"Morango\"\n") && !tela.contains("Abacaxi"));
        // a letter deleted: the rows still follow the text left
        tela = host.run("type searchViewMeusSabores m");
        assertTrue(tela, tela.contains("-0: \"Morango\"\n") && !tela.contains("Abacaxi"));
    }

    @Test
    public void composicaoEExclusaoDeSabor() throws Exception {
        // Seeds one item for the first flavour and two for the second. The second flavour's items,
        // product 1 at 30 g and product 3 at 10 g, show as the product names with gram amounts.
        sabor("Abacaxi", "3", "15");
        Map<String, String> morango = sabor("Morango", "1", "30", "3", "10");
        lancamentos(3);
        // Row 1 is the second flavour because the list is sorted by name.
        String tela = host.run("row lvMeusSabores 1");
        assertTrue(tela, tela.contains("-0: \"Shake Baunilha 550g\" \"30g\"\n") && tela.contains("-1: \"Fibras 200g\" \"10g\"\n") && !tela.contains("-2:"));
        // This button on the composition screen deletes the flavour. It asks for confirmation,
        // answered by `dialog yes`.
        host.run("click btnExcluirFormaPgto");
        tela = host.run("dialog yes");
        assertTrue(tela, tela.contains("[toast] Sabor deletado com sucesso!") && tela.contains("=== MeusSaboresActivity")
                && tela.contains("-0: \"Abacaxi\"") && !tela.contains("Morango"));
        // Deletion must remove the flavour and its items. The other flavour's single item must
        // remain, leaving exactly one `cardapio_item` row.
        assertEquals(null, db.find("cardapio", morango.get("id")));
        assertEquals(List.of(), db.where("cardapio_item", "tbCardapio_id", morango.get("id")));
        assertEquals(1, db.table("cardapio_item").size());
    }

    // a delete the server refuses (the flavour was removed meanwhile) is not told as done
    @Test
    public void exclusaoRecusadaNaoEDadaComoFeita() throws Exception {
        Map<String, String> morango = sabor("Morango", "1", "30");
        lancamentos(3);
        host.run("row lvMeusSabores 0");
        host.run("click btnExcluirFormaPgto");
        // The flavour disappears between the delete tap and the confirmation. The refusal must
        // show as a message on the composition screen, with no success toast.
        db.remove("cardapio", morango.get("id"));
        String tela = host.run("dialog yes");
        assertTrue(tela, tela.contains("#message \"Sabor não encontrado\"") && tela.contains("=== ComposicaoSaborActivity") && !tela.contains("[toast]"));
    }

    @Test
    public void criaSaborComDoisIngredientes() throws Exception {
        // A second shake product added on top of the seeded catalogue. Its id is expected on the
        // first stored ingredient.
        Map<String, String> chocolate = db.insert("productherba", Db.row("nmProd", "Shake Chocolate 550g", "sku", "P005", "uf", "SP",
                "vlVda", "150.00", "vlPV", "23.95", "stAvulso", "0"));
        lancamentos(3);
        host.run("click btnAddSabor");
        host.run("type txtAdicionaSaborNomeDoSabor Chocolate Fit");
        String tela = host.run("click btnAddSaborAdicionarProduto");
        // The ingredient picker lists the two shakes but not the fiber product, which the flavour
        // composition test shows is also in the catalogue.
        assertTrue(tela, tela.contains("-0: \"Shake Baunilha 550g\"\n") && tela.contains("-1: \"Shake Chocolate 550g\"\n") && !tela.contains("Fibras"));
        tela = host.run("row listViewIngredientes 1");
        assertTrue(tela, tela.contains("=== InformacoesIngredienteActivity") && tela.contains("#etValorVda \"150.00\""));
        // The access cost 250 and grams 30 are typed on the ingredient screen. Only the grams
        // appear on the new flavour's ingredient row.
        host.run("type etCustoAcesso 250");
        host.run("type etQtdGramas 30");
        tela = host.run("click btnFinalizar");
        assertTrue(tela, tela.contains("=== AdicionaSaborActivity") && tela.contains("-0: \"Shake Chocolate 550g\" \"30g\"\n"));
        // After finishing, the stored ingredient info must still hold the sale value shown on the
        // screen, 150.00, not the typed access cost.
        assertEquals("150.00", Storage.getInstance().getInfoIngrediente().getValorVenda()); // the sale value shown, not the access cost
        host.run("click btnAddSaborAdicionarProduto");
        // Row 0 is the seeded shake with product id 1. This second ingredient at 12 g becomes the
        // second stored item.
        host.run("row listViewIngredientes 0");
        host.run("type etCustoAcesso 100");
        host.run("type etQtdGramas 12");
        host.run("click btnFinalizar");
        tela = host.run("click btnAddSaborFinalizar");

        assertTrue(tela, tela.contains("[toast] Sabor cadastrado com sucesso") && tela.contains("=== MeusSaboresActivity")
                && tela.contains("-0: \"Chocolate Fit\""));
        // The new flavour row must have exactly these fields: the partner id, the typed name and
        // active status. Its two items come back in the order they were added.
        Map<String, String> c = db.table("cardapio").get(0);
        assertEquals(Db.row("id", c.get("id"), "tbPartner_id", "1", "nmSabor", "Chocolate Fit", "stCardapio", "A"), c);
        List<Map<String, String>> itens = db.where("cardapio_item", "tbCardapio_id", c.get("id"));
        assertEquals(chocolate.get("id") + " 30, 1 12", itens.get(0).get("tbProductHerba_id") + " " + itens.get(0).get("qtdGramas") + ", "
                + itens.get(1).get("tbProductHerba_id") + " " + itens.get(1).get("qtdGramas"));
        assertEquals(2, itens.size());
    }

    // a name with "&" reaches the server whole, with the partner; a name the server refuses keeps the screen
    @Test
    public void nomeDoSaborChegaInteiroERecusaMantemATela() throws Exception {
        lancamentos(3);
        host.run("click btnAddSabor");
        ((android.widget.EditText) host.view("txtAdicionaSaborNomeDoSabor")).setText("   ");
        String tela = host.run("click btnAddSaborFinalizar");
        assertTrue(tela, tela.contains("#message \"Informe o nome do sabor\"") && tela.contains("=== AdicionaSaborActivity") && !tela.contains("[toast]"));
        assertEquals(0, db.table("cardapio").size());
        host.run("dialog ok");
        // A name holding "&" must be stored whole, together with the partner id 1.
        host.run("type txtAdicionaSaborNomeDoSabor Morango & Banana");
        tela = host.run("click btnAddSaborFinalizar");
        assertTrue(tela, tela.contains("[toast] Sabor cadastrado com sucesso") && tela.contains("-0: \"Morango & Banana\""));
        assertEquals(Db.row("tbPartner_id", "1", "nmSabor", "Morango & Banana"), Db.pick(db.table("cardapio").get(0), "tbPartner_id", "nmSabor"));
    }

    // two products in the cart, one removed, finished with a payment method
    @Test
    public void vendaDeProdutosFechados() throws Exception {
        lancamentos(4);
        // The sales flow starts by picking a client, here row 0, the first fixture client.
        host.run("click btnAcessoRapidoEscolherCliente");
        String tela = host.run("row listViewAutoFill 0");
        assertTrue(tela, tela.contains("\"CLIENTE: Ana Souza\""));
        host.run("click btnVendaProdutoFechadoAdicionaProduto");
        tela = host.run("type searchProdutosAvulso Xyz");
        // A search with no match shows a toast and hides the list's progress bar instead of
        // leaving it spinning.
        assertTrue(tela, tela.contains("[toast] Nenhum produto encontrado.") && tela.contains("ProgressBar #progBarListaProdutos (hidden)"));
        tela = host.run("type searchProdutosAvulso Fibras 2");
        assertTrue(tela, tela.contains("-0: \"Fibras 200g\"\n") && !tela.contains("-1:"));
        tela = host.run("row lvListaProdutos 0");
        // The fiber product shows a 35% price next to its full price: 70.00 × 0.65 = 45.50.
        assertTrue(tela, tela.contains("\"35% - Valor: R$45.50\"") && tela.contains("\"Sem Desconto: R$70.00\""));
        tela = host.run("dialog 1");
        // The cart row shows the discounted value, and the total below equals it while this is the
        // only item.
        assertTrue(tela, tela.contains("-0: \"PRODUTO: Fibras 200g\" \"PV: 10.10\" \"VALOR: R$45.50\"") && tela.contains("\"R$45.50\""));
        host.run("click btnVendaProdutoFechadoAdicionaProduto");
        host.run("type searchProdutosAvulso Prot");
        host.run("row lvListaProdutos 0");
        tela = host.run("dialog 2");
        // The second product adds 69.60, so the total becomes 45.50 + 69.60 = 115.10.
        assertTrue(tela, tela.contains("-1: \"PRODUTO: Proteína em pó\" \"PV: 18.00\" \"VALOR: R$69.60\"") && tela.contains("\"R$115.10\""));
        // Removing a cart row takes two confirmations. Afterwards only the second product remains
        // and the total drops to 69.60.
        host.run("row lvAcessoRapidoListaProdutos 0");
        host.run("dialog yes");
        tela = host.run("dialog yes");
        assertTrue(tela, tela.contains("-0: \"PRODUTO: Proteína em pó\"") && !tela.contains("Fibras") && tela.contains("\"R$69.60\""));
        host.run("click btnVendaProdutoFechadoContinuar");
        // Payment row 1 is labelled Cartão and stored as id 5.
        tela = host.run("row lvFinalizaVendaFormasPagamento 1");
        assertTrue(tela, tela.contains("\"FORMA PAGAMENTO: Cartão\""));
        tela = host.run("click btnFinalizaVenda");

        assertTrue(tela, tela.contains("[toast] Venda Realizada com sucesso!") && tela.contains("=== MainActivity"));
        // Only the remaining product is stored: one `produto` row with the discounted value, the
        // client and today's open register.
        List<Map<String, String>> vendas = db.table("lancto");
        assertEquals(1, vendas.size());
        assertEquals(Db.row("tipo", "produto", "tbCliente_id", ana.get("id"), "tbProductHerba_id", "4", "qtdProd", "1", "vlLancto", "69.60",
                "tbFormaPagto_id", "5", "vlEnd", "78.00", "tbCaixa_id", CaixaApi.caixaAberta(db, "1")),
                Db.pick(vendas.get(0), "tipo", "tbCliente_id", "tbProductHerba_id", "qtdProd", "vlLancto", "tbFormaPagto_id", "vlEnd", "tbCaixa_id"));
    }

    // two products are told done once, after both are stored; the client's phone reaches the server as typed
    @Test
    public void doisProdutosUmAvisoETelefoneInteiro() throws Exception {
        // The phone holds "+", spaces and a hyphen. The stored phone must equal this exact text.
        db.insert("cliente", Db.row("tbPartner_id", "1", "dsName", "Carla Dias", "Phone", "+55 11 97777-0000", "stPrimeiraX", "0"));
        lancamentos(4);
        host.run("click btnAcessoRapidoEscolherCliente");
        assertTrue(host.run("row listViewAutoFill 2").contains("\"CLIENTE: Carla Dias\""));
        for (String produto : new String[] { "Fibras", "Prot" }) {
            host.run("click btnVendaProdutoFechadoAdicionaProduto");
            host.run("type searchProdutosAvulso " + produto);
            host.run("row lvListaProdutos 0");
            host.run("dialog 1");
        }
        host.run("click btnVendaProdutoFechadoContinuar");
        host.run("row lvFinalizaVendaFormasPagamento 0");
        // The toast counter is read just before finishing, so the difference covers only what the
        // finish step shows.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        String tela = host.run("click btnFinalizaVenda");

        assertTrue(tela, tela.contains("[toast] Venda Realizada com sucesso!") && tela.contains("=== MainActivity"));
        // Two toasts for two products show that the success message comes once for the whole sale,
        // not once per stored product.
        assertEquals(2, org.robolectric.shadows.ShadowToast.shownToastCount() - toasts); // the order's and the sale's
        List<Map<String, String>> vendas = db.table("lancto");
        assertEquals(2, vendas.size());
        // Index 1 is the second stored row of the sale, the one checked for the client's name and
        // phone.
        assertEquals("Carla Dias +55 11 97777-0000", vendas.get(1).get("nmCliente") + " " + vendas.get(1).get("Phone"));
    }

    // the product picked while a search is on is the one tapped; the sale shows in the day's loose sales
    @Test
    public void vendaDeProdutoAvulso() throws Exception {
        // `stAvulso` 1 puts this bar in the loose-product list. The list shows only such products,
        // so the fiber product is absent.
        Map<String, String> barra = db.insert("productherba", Db.row("nmProd", "Barra de Proteína", "sku", "P006", "uf", "SP",
                "vlVda", "9.00", "vlPV", "1.00", "stAvulso", "1"));
        lancamentos(5);
        host.run("click btnVendaProdutoFechadoEscolherCliente");
        host.run("row listViewAutoFill 0");
        String tela = host.run("click btnVendaProdutoFechadoAdicionaProduto");
        assertTrue(tela, tela.contains("-0: \"Chá Concentrado 50g\"\n") && tela.contains("-1: \"Barra de Proteína\"\n") && !tela.contains("Fibras"));
        // "Chá" and "Bar" have the same length. The second search must be matched against the full
        // product list, not the rows left by the first.
        host.run("type searchProdutosAvulso Chá");
        // another text of the same length is matched against all the products, not the rows shown now
        tela = host.run("type searchProdutosAvulso Bar");
        assertTrue(tela, tela.contains("-0: \"Barra de Proteína\"\n") && !tela.contains("-1:"));
        tela = host.run("row lvListaProdutosAvulso 0");
        assertTrue(tela, tela.contains("\"PRODUTO: Barra de Proteína\""));
        host.run("type txtVendaProdutoAvulsoQtdUnit 2");
        // The unit value is typed as 850 and stored as 8.5, which shows it is read in cents. The
        // total is 2 × 8.50 = 17.00.
        host.run("type txtVendaProdutoAvulsoVlUnit 850");
        host.run("click btnVendaProdutoAvulsoSelecionarFormaPgto");
        host.run("row lvFormasPagamentoAc 0");
        tela = host.run("click btnVendaProdutoFechadoContinuar");

        assertTrue(tela, tela.contains("[toast] Venda realizada com sucesso!") && tela.contains("=== MainActivity"));
        Map<String, String> v = db.table("productavulso").get(0);
        // The loose sale goes to `productavulso`, not `lancto`. It is dated today at midnight and
        // tied to the open register.
        assertEquals(Db.row("dtLancto", HOJE + " 00:00:00", "tbCliente_id", ana.get("id"), "tbFormaPagto_id", "4", "tbProductHerba_id", barra.get("id"),
                "qtdUnit", "2", "vlUnit", "8.5", "vlTotal", "17.00", "tbCaixa_id", CaixaApi.caixaAberta(db, "1")),
                Db.pick(v, "dtLancto", "tbCliente_id", "tbFormaPagto_id", "tbProductHerba_id", "qtdUnit", "vlUnit", "vlTotal", "tbCaixa_id"));
        // Row 3 of the Caixa menu opens the loose-sales history. After today's date is picked, the
        // sale must appear there with client, product, total and payment name.
        section("Caixa");
        host.run("row lvMenuCaixa 3");
        host.run("click btnSelecionaDataHistoricoVendaAvulso");
        host.run("date calendarListaVisita " + HOJE);
        tela = host.run("click btnListaVistaDataEscolhida");
        assertTrue(tela, tela.contains("-0: \"Ana Souza\" \"Barra de Proteína\" \"17.00\" \"Dinheiro\""));
    }

    // an incomplete date sends nothing; a sale the server refuses (product removed meanwhile) keeps the screen
    @Test
    public void dataInvalidaOuVendaRecusadaNaoVende() throws Exception {
        // The invalid-date check runs on the loose sale screen that the helper leaves open.
        vendaAvulsa();
        // "12/05" has no year, so the sale is refused on screen before any row is written.
        host.run("type txtVendaProdutoAvulsoDtLancamento 12/05");
        String invalida = host.run("click btnVendaProdutoFechadoContinuar");
        assertTrue(invalida, invalida.contains("#message \"Data inválida. Use o formato dd/mm/aaaa.\"") && invalida.contains("=== VendaProdutoAvulsoActivity"));
        host.run("dialog ok");
        assertEquals(0, db.table("productavulso").size());
        host.run("type txtVendaProdutoAvulsoDtLancamento 01/03/2026");
        // With a complete date, removing the product just before submitting makes the server
        // refuse. The screen stays with no toast and no row is written.
        db.remove("productherba", db.where("productherba", "nmProd", "Chá Concentrado 50g").get(0).get("id"));
        String tela = host.run("click btnVendaProdutoFechadoContinuar");
        assertTrue(tela, tela.contains("#message \"Produto não encontrado\"") && tela.contains("=== VendaProdutoAvulsoActivity") && !tela.contains("[toast]"));
        assertEquals(0, db.table("productavulso").size());
    }
}
