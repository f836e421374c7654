package br.com.almeto.EVS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import br.com.almeto.backend.CaixaApi;
import br.com.almeto.backend.Db;
import br.com.almeto.entities.HistoricoCaixa;
import br.com.almeto.utils.UserDefaults;

/** The Caixa section: register status, opening, withdrawals, summaries, payment methods, cost, invites and tours. */
public class CaixaTest extends AppTest {

    /**
     * ISO yyyy-MM-dd strings; rows append a time to them, e.g. HOJE + " 08:00:00".
     */
    static final String HOJE = LocalDate.now().toString(), ONTEM = LocalDate.now().minusDays(1).toString(),
            ANTEONTEM = LocalDate.now().minusDays(2).toString();

    /** Logs in, opens Caixa and, when valor is given (digits, as typed into the money field), opens the register. */
    String caixa(String valor) throws Exception {
        login();
        String tela = section("Caixa");
        if (valor == null) return tela;
        // Row 0 of the Caixa menu opens the register form while no register is open for today.
        host.run("row lvMenuCaixa 0");
        // The money field reads digits as cents: "10000" becomes 100.0 in the confirmation and
        // R$100.00 as the opening value.
        host.run("type txtAbreCaixaValor " + valor);
        host.run("click btnAbreCaixa");
        // Answers yes to the "O valor ... está correto?" confirmation; the screen after the
        // opening is returned.
        return host.run("dialog yes");
    }

    /** A receipt another area posts (an access, a sale) into the partner's open register. */
    void recebe(String tabela, String campoValor, String valor, String data) {
        // The register id comes from CaixaApi.caixaAberta at call time, so a receipt posted before
        // caixa lands in an older open register. Payment method 4 is the one listed as Dinheiro in
        // vendasDeProdutoAvulsoDoDia.
        db.insert(tabela, Db.row("tipo", "avulso", "tbPartner_id", "1", "tbCaixa_id", CaixaApi.caixaAberta(db, "1"),
                "tbFormaPagto_id", "4", "dtLancto", data, "dtCaixa", data, campoValor, valor));
    }

    /**
     * Opens the calendar with the given button, sets calendarListaVisita to the ISO day and
     * confirms; several screens share this calendar.
     */
    String data(String botao, String dia) throws Exception {
        host.run("click " + botao);
        host.run("date calendarListaVisita " + dia);
        return host.run("click btnListaVistaDataEscolhida");
    }

    @Test
    public void statusDoCaixa() throws Exception {
        // A register opened yesterday and never closed still leaves today closed: the menu offers
        // Abrir Caixa and Realizar Saque Avulso.
        db.insert("caixa", Db.row("tbPartner_id", "1", "dtLancto", ONTEM + " 08:00:00", "vlLancto", "50.00", "dtFechamento", ""));
        String fechado = caixa(null);
        assertTrue(fechado, fechado.contains("\"Abrir Caixa\"") && fechado.contains("\"Realizar Saque Avulso\""));
        db.insert("caixa", Db.row("tbPartner_id", "1", "dtLancto", HOJE + " 08:00:00", "vlLancto", "50.00", "dtFechamento", ""));
        // Leaving to Tutoriais and coming back reloads the section, so the menu picks up today's
        // register.
        section("Tutoriais");
        String aberto = section("Caixa");
        assertTrue(aberto, aberto.contains("\"Realizar Saque\"") && aberto.contains("\"Consultar Tour\"") && !aberto.contains("Abrir Caixa"));
    }

    @Test
    public void abreCaixaComTransferencia() throws Exception {
        Map<String, String> ontem = db.insert("caixa", Db.row("tbPartner_id", "1", "dtLancto", ONTEM + " 08:00:00", "vlLancto", "50.00", "dtFechamento", ""));
        recebe("lancto", "vlLancto", "20.00", ONTEM + " 09:00:00");
        db.insert("saque", Db.row("tbPartner_id", "1", "tbCaixa_id", ontem.get("id"), "dtMovto", ONTEM + " 10:00:00", "vlSaque", "10.00"));
        caixa(null);
        // Transfer: yesterday's 50.00 opening + 20.00 received − 10.00 withdrawn = 60.00.
        assertTrue(host.run("row lvMenuCaixa 0").contains("Valor Tranferência: R$60.00"));
        host.run("type txtAbreCaixaValor 10000");
        assertTrue(host.run("click btnAbreCaixa").contains("O valor:100.0 está correto?"));
        String tela = host.run("dialog yes");
        assertTrue(tela, tela.contains("result 201") && tela.contains("\"Realizar Saque\""));
        List<Map<String, String>> caixas = db.table("caixa");
        // Index 1 is the new register after yesterday's at index 0: 100.00 typed + 60.00
        // transferred = 160.00.
        assertEquals("160.00", caixas.get(1).get("vlLancto"));
        assertEquals("4", caixas.get(1).get("tbFormaPagto_id"));
        // The map returned by insert is checked after the flow, so this relies on it showing the
        // closing date written to yesterday's row.
        assertFalse(ontem.get("dtFechamento").isEmpty());
        assertEquals(caixas.get(1).get("id"), CaixaApi.caixaAberta(db, "1"));
    }

    @Test
    public void abreCaixaRecusado() throws Exception {
        caixa(null);
        host.run("row lvMenuCaixa 0");
        host.run("type txtAbreCaixaValor 10000");
        host.run("click btnAbreCaixa");
        // Removed between the click and the confirmation, so the server refuses the opening after
        // the form was filled.
        db.remove("partner", "1");
        String tela = host.run("dialog yes");
        assertTrue(tela, tela.contains("\"Parceiro não encontrado\"") && tela.contains("=== AbreCaixaActivity") && !tela.contains("result 201"));
        assertTrue(db.table("caixa").isEmpty());
    }

    @Test
    public void agoraNao() throws Exception {
        caixa(null);
        host.run("row lvMenuCaixa 0");
        String tela = host.run("click btnAgoraNao");
        // Agora não finishes with result 200, and the menu still offers Abrir Caixa.
        assertTrue(tela, tela.contains("result 200") && tela.contains("\"Abrir Caixa\""));
        assertTrue(db.table("caixa").isEmpty());
    }

    @Test
    public void saque() throws Exception {
        caixa("10000");
        recebe("lancto", "vlLancto", "20.00", HOJE + " 09:00:00");
        recebe("productavulso", "vlTotal", "10.00", HOJE + " 09:30:00");
        // Balance: 100.00 opening + 20.00 + 10.00 receipts = 130.00.
        assertTrue(host.run("row lvMenuCaixa 0").contains("Saldo Disponivel: R$130.00"));
        host.run("type txtSaqueMotivo Troco");
        // 20000 is R$200.00, above the 130.00 balance, so the withdrawal is refused and nothing is
        // stored.
        host.run("type txtSaqueValor 20000");
        assertTrue(host.run("click btnRealizaSaqueEfetuar").contains("Saldo insuficiente para o saque. Saldo disponível: R$130.00"));
        assertTrue(db.table("saque").isEmpty());
        host.run("dialog ok");
        // 2550 is 25.50, leaving 130.00 − 25.50 = 104.50.
        host.run("type txtSaqueValor 2550");
        String tela = host.run("click btnRealizaSaqueEfetuar");
        assertTrue(tela, tela.contains("Saque realizado com sucesso!") && tela.contains("=== MainActivity"));
        Map<String, String> saque = db.table("saque").get(0);
        assertEquals("25.50 Troco " + CaixaApi.caixaAberta(db, "1"), saque.get("vlSaque") + " " + saque.get("dsMotivoSaque") + " " + saque.get("tbCaixa_id"));
        assertTrue(host.run("row lvMenuCaixa 0").contains("Saldo Disponivel: R$104.50"));
    }

    @Test
    public void vermelhoVerde() throws Exception {
        // Cost per access of 4.00, against which receipts are counted green or red.
        db.insert("custo", Db.row("tbPartner_id", "1", "vlCusto", "4.00"));
        caixa("10000");
        recebe("lancto", "vlLancto", "5.00", HOJE + " 09:00:00");
        recebe("lancto", "vlLancto", "2.00", HOJE + " 09:10:00");
        // Four rows fall today, yet the expected tallies are 3 accesses, 2 green and 1 red, so one
        // of them is not counted as an access.
        db.insert("lancto", Db.row("tipo", "cartela_acesso", "tbPartner_id", "1", "tbCartela_id", "1", "vlLancto", "0", "dtLancto", HOJE + " 09:20:00"));
        db.insert("lancto", Db.row("tipo", "produto", "tbPartner_id", "1", "vlLancto", "1.00", "dtLancto", HOJE + " 09:30:00"));
        // Yesterday's only row, a 1.00 receipt below the 4.00 cost, gives 1 access, 0 green and 1
        // red.
        db.insert("lancto", Db.row("tipo", "retro", "tbPartner_id", "1", "vlLancto", "1.00", "dtLancto", ONTEM + " 09:00:00"));
        String semana = new String[] {"Segunda-feira", "Terça-feira", "Quarta-feira", "Quinta-feira", "Sexta-feira", "Sábado", "Domingo"}
                // getValue is 1 for Monday through 7 for Sunday, so minus 1 indexes this array.
                [LocalDate.now().getDayOfWeek().getValue() - 1];
        String hoje = host.run("row lvMenuCaixa 1");
        assertTrue(hoje, hoje.contains("\"" + semana + "\" \"Acessos: 3\" \"Verdes: 2\" \"Vermelhos: 1\""));
        String ontem = data("btnSelecionarData", ONTEM);
        assertTrue(ontem, ontem.contains("\"Acessos: 1\" \"Verdes: 0\" \"Vermelhos: 1\"") && !ontem.contains("Acessos: 3"));
        // A day with no rows shows the message with the ISO date.
        assertTrue(data("btnSelecionarData", "2020-01-01").contains("Não houve venda no dia: 2020-01-01"));
    }

    @Test
    public void fluxoDeCaixa() throws Exception {
        caixa("10000");
        String caixa = CaixaApi.caixaAberta(db, "1");
        vendaAvulsa(); // a loose sale of 17.00: the app dates it yyyy-MM-dd 00:00:00, before the opening
        host.run("click btnVendaProdutoFechadoContinuar");
        // Times of 23:59:58 and 23:59:59 place these after the opening, so they land in this
        // register's history.
        recebe("lancto", "vlLancto", "40.00", HOJE + " 23:59:58");
        String saque = db.insert("saque", Db.row("tbPartner_id", "1", "tbCaixa_id", caixa, "dtMovto", HOJE + " 23:59:59", "vlSaque", "30.00",
                "dsMotivoSaque", "Troco")).get("id");
        section("Caixa");
        String tela = host.run("row lvMenuCaixa 2");
        // Row 0 is the withdrawal: movement 57.00 = 17.00 sale + 40.00 receipt, and saldo 100.00 +
        // 57.00 − 30.00 = 127.00. Row 1 is the opening itself with saldo 100.00.
        assertTrue(tela, tela.contains("-0: \"Valor Abertura: R$100.00\" \"Valor Motivo: R$57.00\" \"Valor Saque: 30.00\" \"Motivo: Troco Data do Saque: "
                + HOJE + " 23:59:59\" \"Saldo: R$127.00\""));
        assertTrue(tela, tela.matches("(?s).*-1: \"Valor Abertura: R\\$100.00\" \"Valor Motivo: R\\$0.00\" \"Valor Saque: 0.00\" \"Motivo: Abertura do caixa[^\n]*\"Saldo: R\\$100.00\"\n.*"));
        android.widget.ListView linhas = (android.widget.ListView) host.view("listViewHistCaixa"); // each row keeps its movement's id
        // Rows run newest first, so the withdrawal id comes before the register id.
        assertEquals(List.of(saque, caixa), List.of(((HistoricoCaixa) linhas.getItemAtPosition(0)).getId(), ((HistoricoCaixa) linhas.getItemAtPosition(1)).getId()));
    }

    @Test
    public void listaFormasPagamento() throws Exception {
        caixa("100");
        String tela = host.run("row lvMenuCaixa 4");
        // The three seeded payment methods, in this order.
        assertTrue(tela, tela.contains("-0: \"Dinheiro\"") && tela.contains("-1: \"Cartão\"") && tela.contains("-2: \"Acesso\""));
        ((android.widget.SearchView) host.view("searchViewFormasPagamento")).setQuery("ca", false);
        // "wait 100" lets the filtered list redraw; "ca" keeps Cartão, so the filter ignores case.
        tela = host.run("wait 100");
        assertTrue(tela, tela.contains("-0: \"Cartão\"") && !tela.contains("Dinheiro"));
        assertTrue(host.run("row lvFormasPagamentoAc 0").contains("TextView #tvDetalheFPNomeFormaPagamento \"Cartão\""));
    }

    @Test
    public void adicionaFormaPagamento() throws Exception {
        caixa("100");
        host.run("row lvMenuCaixa 4");
        host.run("click btnNovaFormaPagamento");
        host.run("type txtNovaFormaPagamentoNome Pix Banco");
        // 150 is read as cents, so the row is stored with valor "1.50" under the next id, 7.
        host.run("type txtNovaFormaPagamentoValor 150");
        String tela = host.run("click btnNovaFormaPagamentoSalvar");
        assertTrue(tela, tela.contains("Forma Pagamento criada com sucesso") && tela.contains("-3: \"Pix Banco\""));
        assertEquals(Db.row("id", "7", "tbPartner_id", "1", "dsFormaPagto", "Pix Banco", "valor", "1.50", "stAtivo", "1"), db.find("forma_pagto", "7"));
    }

    @Test
    public void nomeComEComercialERecusa() throws Exception {
        caixa("100");
        host.run("row lvMenuCaixa 4");
        host.run("click btnNovaFormaPagamento");
        // The '&' must reach the server inside the name, as the stored dsFormaPagto "Pix & Cia"
        // shows.
        host.run("type txtNovaFormaPagamentoNome Pix & Cia");
        host.run("type txtNovaFormaPagamentoValor 150");
        host.run("click btnNovaFormaPagamentoSalvar");
        assertEquals(Db.row("id", "7", "tbPartner_id", "1", "dsFormaPagto", "Pix & Cia", "valor", "1.50", "stAtivo", "1"), db.find("forma_pagto", "7"));
        host.run("click btnNovaFormaPagamento");
        host.run("type txtNovaFormaPagamentoNome Vale");
        host.run("type txtNovaFormaPagamentoValor 100");
        // With the partner gone the save is refused, the form keeps "Vale" and no row 8 is
        // created.
        db.remove("partner", "1");
        String tela = host.run("click btnNovaFormaPagamentoSalvar");
        assertTrue(tela, tela.contains("\"Parceiro não encontrado\"") && tela.contains("EditText #txtNovaFormaPagamentoNome \"Vale\""));
        assertEquals(null, db.find("forma_pagto", "8"));
    }

    @Test
    public void editaEExcluiFormaPagamento() throws Exception {
        caixa("100");
        host.run("row lvMenuCaixa 4");
        // Row 1 is Cartão, id 5, whose value shows as "0.0".
        assertTrue(host.run("row lvFormasPagamentoAc 1").contains("EditText #txtEditFormaPagamentoValor \"0.0\""));
        host.run("type txtEditFormaPagamentoValor 2.5");
        assertTrue(host.run("click btnSalvarFormaPgto").contains("Forma Pagamento alterada com sucesso"));
        assertEquals("2.50", db.find("forma_pagto", "5").get("valor"));
        host.run("row lvFormasPagamentoAc 1");
        // Deleting asks for confirmation; after yes, the row leaves both the list and the table.
        host.run("click btnExcluirFormaPgto");
        String tela = host.run("dialog yes");
        assertTrue(tela, tela.contains("Forma Pagamento deletada com sucesso") && !tela.contains("Cartão"));
        assertEquals(null, db.find("forma_pagto", "5"));
    }

    @Test
    public void valorVazioVirgulaERecusa() throws Exception {
        // A seeded row with an empty valor shows an empty field, and "2,5" with a comma is then
        // saved as 2.50.
        db.insert("forma_pagto", Db.row("tbPartner_id", "1", "dsFormaPagto", "Vale & Cia", "valor", "", "stAtivo", "1"));
        caixa("100");
        host.run("row lvMenuCaixa 4");
        assertTrue(host.run("row lvFormasPagamentoAc 3").contains("EditText #txtEditFormaPagamentoValor \"\""));
        host.run("type txtEditFormaPagamentoValor 2,5");
        assertTrue(host.run("click btnSalvarFormaPgto").contains("Forma Pagamento alterada com sucesso"));
        assertEquals(Db.row("id", "7", "tbPartner_id", "1", "dsFormaPagto", "Vale & Cia", "valor", "2.50", "stAtivo", "1"), db.find("forma_pagto", "7"));
        host.run("row lvFormasPagamentoAc 1");
        // The row is removed after its detail screen opened, so the save gets "não encontrada" and
        // stays on that screen.
        db.remove("forma_pagto", "5");
        host.run("type txtEditFormaPagamentoValor 3");
        String tela = host.run("click btnSalvarFormaPgto");
        assertTrue(tela, tela.contains("\"Forma de pagamento não encontrada\"") && tela.contains("=== DetalhesFormaPagamentoActivity"));
    }

    @Test
    public void valorDoAcesso() throws Exception {
        caixa("100");
        host.run("row lvMenuCaixa 4");
        // Row 2 is Acesso, id 6, which asks for the card value and shows the previous 5.00.
        String tela = host.run("row lvFormasPagamentoAc 2");
        assertTrue(tela, tela.contains("Informe o valor da sua cartela:") && tela.contains("Valor do Acesso anteriormente: R$5.00"));
        host.run("type txtEditFormaPagamentoValor 700");
        host.run("click btnSalvarFormaPgto");
        // 700 is 7.00: kept locally as "7.0" in UserDefaults and on the server as "7.00".
        assertEquals("7.0", UserDefaults.getInstance().getValorCartela(host.activity()));
        assertEquals("7.00", db.find("forma_pagto", "6").get("valor"));
    }

    @Test
    public void custoDeUmAcesso() throws Exception {
        caixa("100");
        host.run("row lvMenuCaixa 5");
        // Saving with the field empty shows a validation dialog that must be dismissed before
        // typing.
        assertTrue(host.run("click btnSalvarCustoAcesso").contains("TextView #message \"Por favor preencha todos os campos.\""));
        host.run("dialog ok");
        host.run("type txtCustoAcessoValor 350");
        assertTrue(host.run("click btnSalvarCustoAcesso").contains("Operação realizada com sucesso"));
        // Reopening shows the saved 3.50 as "$3.50".
        assertTrue(host.run("row lvMenuCaixa 5").contains("EditText #txtCustoAcessoValor \"$3.50\""));
        host.run("type txtCustoAcessoValor 400");
        host.run("click btnSalvarCustoAcesso");
        List<Map<String, String>> custo = db.table("custo");
        // The second save updates the single cost row instead of adding one.
        assertEquals(1, custo.size());
        assertEquals("4.00", custo.get(0).get("vlCusto"));
    }

    @Test
    public void custoRecusado() throws Exception {
        db.insert("custo", Db.row("tbPartner_id", "1", "vlCusto", "4.00"));
        caixa("100");
        host.run("row lvMenuCaixa 5");
        // The cost row is removed after the screen loaded, so the save is refused with "Custo não
        // encontrado".
        db.remove("custo", "1");
        host.run("type txtCustoAcessoValor 500");
        String tela = host.run("click btnSalvarCustoAcesso");
        assertTrue(tela, tela.contains("\"Custo não encontrado\"") && tela.contains("=== DespesaAcessoActivity"));
    }

    @Test
    public void convitesDistribuidos() throws Exception {
        caixa("100");
        // The date field starts on today as dd/MM/yyyy.
        assertTrue(host.run("row lvMenuCaixa 6").contains("EditText #txtDataConvite \"" + ddMM(HOJE) + "\""));
        // Spaces and a comma in the campaign name are stored verbatim.
        host.run("type txtConviteDistCampanha Verão 2026, praia");
        host.run("type txtQuantidadeConvite 30");
        // Typed digits 15012026 are stored as dtConvite "2026-01-15 00:00:00".
        host.run("type txtDataConvite 15012026");
        assertTrue(host.run("click btnSalvarDespesaProp").contains("Informações salvas com sucesso!"));
        assertEquals(Db.row("id", "1", "tbPartner_id", "1", "dtConvite", "2026-01-15 00:00:00", "qtdConvite", "30", "dsCampanha", "Verão 2026, praia"),
                db.find("convite", "1"));
    }

    @Test
    public void dataInvalidaERecusa() throws Exception {
        caixa("100");
        host.run("row lvMenuCaixa 6");
        host.run("type txtQuantidadeConvite 30");
        // An incomplete date is rejected with the format message and no invite is stored.
        host.run("type txtDataConvite 1501");
        assertTrue(host.run("click btnSalvarDespesaProp").contains("Data inválida. Use o formato dd/mm/aaaa."));
        assertTrue(db.table("convite").isEmpty());
        host.run("dialog ok");
        host.run("type txtDataConvite 15012026");
        db.remove("partner", "1");
        String tela = host.run("click btnSalvarDespesaProp");
        assertTrue(tela, tela.contains("\"Parceiro não encontrado\"") && tela.contains("=== ConviteDistActivity"));
        assertTrue(db.table("convite").isEmpty());
    }

    @Test
    public void convitesDoDia() throws Exception {
        db.insert("convite", Db.row("tbPartner_id", "1", "dtConvite", ONTEM + " 00:00:00", "qtdConvite", "12", "dsCampanha", "Bairro"));
        db.insert("convite", Db.row("tbPartner_id", "1", "dtConvite", HOJE + " 00:00:00", "qtdConvite", "30", "dsCampanha", "Praia"));
        caixa("100");
        String hoje = host.run("row lvMenuCaixa 7");
        assertTrue(hoje, hoje.contains("\"Quantidade Convite: 30\"") && hoje.contains("\"Data Convite: " + ddMM(HOJE) + "\"") && hoje.contains("\"Campanha: Praia\""));
        String ontem = data("btnSalvarCustoProp", ONTEM);
        assertTrue(ontem, ontem.contains("\"Quantidade Convite: 12\"") && ontem.contains("\"Campanha: Bairro\""));
        db.insert("convite", Db.row("tbPartner_id", "1", "dtConvite", ANTEONTEM + " 00:00:00", "qtdConvite", "5", "dsCampanha", ""));
        String semCampanha = data("btnSalvarCustoProp", ANTEONTEM);
        // An empty campaign shows "Nenhuma Campanha foi selecionada.", and the previous day's
        // campaign is not left on screen.
        assertTrue(semCampanha, semCampanha.contains("\"Nenhuma Campanha foi selecionada.\"") && !semCampanha.contains("Bairro"));
        assertTrue(data("btnSalvarCustoProp", "2020-01-01").contains("Não foi informado o custo de propaganda neste dia."));
    }

    @Test
    public void tour() throws Exception {
        db.insert("convite", Db.row("tbPartner_id", "1", "dtConvite", ONTEM + " 00:00:00", "qtdConvite", "12", "dsCampanha", "Bairro"));
        db.insert("convite", Db.row("tbPartner_id", "1", "dtConvite", HOJE + " 00:00:00", "qtdConvite", "30", "dsCampanha", "Praia"));
        caixa("100");
        String tela = host.run("row lvMenuCaixa 8");
        // The spinner lists today's campaign first, selected as "*0", then yesterday's; picking 1
        // chooses Bairro, invite id 1.
        assertTrue(tela, tela.contains("*0: \"Praia\"") && tela.contains("-1: \"Bairro\""));
        host.run("pick spinnerTourCampanhas 1");
        host.run("type txtTourBrinde Squeeze");
        host.run("type txtQtdTour 4");
        assertTrue(host.run("click btnSalvarTour").contains("Informações salvas com sucesso!"));
        // dtTour is stored as a bare date, linked to invite 1, Bairro.
        assertEquals(Db.row("id", "1", "tbPartner_id", "1", "dtTour", HOJE, "qtdTour", "4", "dsBrinde", "Squeeze", "tbConvites_id", "1"), db.find("tour", "1"));
    }

    @Test
    public void semCampanhaDataInvalidaERecusa() throws Exception {
        caixa("100");
        host.run("row lvMenuCaixa 8");
        host.run("type txtQtdTour 4");
        // With no invites the tour cannot be saved; the test goes back and reopens after seeding
        // one.
        assertTrue(host.run("click btnSalvarTour").contains("Nenhuma campanha cadastrada"));
        host.run("dialog ok");
        host.run("back");
        db.insert("convite", Db.row("tbPartner_id", "1", "dtConvite", HOJE + " 00:00:00", "qtdConvite", "30", "dsCampanha", "Praia"));
        host.run("row lvMenuCaixa 8");
        host.run("type txtQtdTour 4");
        // Only reached once an invite exists, so the date check is tested separately from the
        // missing-campaign one.
        host.run("type txtDtConvite 1501");
        assertTrue(host.run("click btnSalvarTour").contains("Data inválida. Use o formato dd/mm/aaaa."));
        assertTrue(db.table("tour").isEmpty());
        host.run("dialog ok");
        host.run("type txtDtConvite 15012026");
        db.remove("partner", "1");
        String tela = host.run("click btnSalvarTour");
        assertTrue(tela, tela.contains("\"Parceiro não encontrado\"") && tela.contains("=== TourActivity"));
        assertTrue(db.table("tour").isEmpty());
    }

    @Test
    public void tourDoDia() throws Exception {
        db.insert("convite", Db.row("tbPartner_id", "1", "dtConvite", ONTEM + " 00:00:00", "qtdConvite", "12", "dsCampanha", "Praia"));
        db.insert("convite", Db.row("tbPartner_id", "1", "dtConvite", HOJE + " 00:00:00", "qtdConvite", "30", "dsCampanha", "Praia"));
        db.insert("tour", Db.row("tbPartner_id", "1", "dtTour", HOJE, "qtdTour", "4", "dsBrinde", "Squeeze", "tbConvites_id", "2"));
        caixa("100");
        String hoje = host.run("row lvMenuCaixa 9");
        // 42 = 12 + 30, the two Praia invites, though the tour points only at invite 2.
        assertTrue(hoje, hoje.contains("\"Quantidade Tour: 4\"") && hoje.contains("\"Quantidade Convite: 42\"")
                && hoje.contains("TextView #tvConsultaTourBrinde \"Brinde: Squeeze\"\n") && hoje.contains("\"Campanha: Praia\"\n"));
        String vazio = data("btnSelecionarConsultaTour", ONTEM);
        // On a day without a tour the message shows, while the brinde and campaign views are
        // hidden but still hold their earlier text.
        assertTrue(vazio, vazio.contains("Não foi informado nenhum Tour neste dia.") && vazio.contains("\"Brinde: Squeeze\" (hidden)")
                && vazio.contains("\"Campanha: Praia\" (hidden)"));
    }

    @Test
    public void vendasDeProdutoAvulsoDoDia() throws Exception {
        db.insert("productavulso", Db.row("tbPartner_id", "1", "tbCliente_id", "1", "tbFormaPagto_id", "4", "tbProductHerba_id", "2",
                "dtLancto", HOJE + " 10:00:00", "qtdUnit", "2", "vlUnit", "8.00", "vlVda", "16.00", "vlTotal", "16.00"));
        db.insert("productavulso", Db.row("tbPartner_id", "1", "tbCliente_id", "1", "tbFormaPagto_id", "5", "tbProductHerba_id", "3",
                "dtLancto", ONTEM + " 10:00:00", "qtdUnit", "1", "vlUnit", "7.00", "vlVda", "7.00", "vlTotal", "7.00"));
        caixa("100");
        host.run("row lvMenuCaixa 3");
        String hoje = data("btnSelecionaDataHistoricoVendaAvulso", HOJE);
        // Each day's list shows only that day's sale, with client, product, total and payment
        // method names.
        assertTrue(hoje, hoje.contains("-0: \"Marta Dias\" \"Chá Concentrado 50g\" \"16.00\" \"Dinheiro\"") && !hoje.contains("-1:"));
        String ontem = data("btnSelecionaDataHistoricoVendaAvulso", ONTEM);
        assertTrue(ontem, ontem.contains("-0: \"Marta Dias\" \"Fibras 200g\" \"7.00\" \"Cartão\"") && !ontem.contains("Chá"));
    }

    static String ddMM(String iso) {
        // Converts yyyy-MM-dd to dd/MM/yyyy by fixed positions, e.g. "2026-01-15" gives
        // "15/01/2026".
        return iso.substring(8, 10) + "/" + iso.substring(5, 7) + "/" + iso.substring(0, 4);
    }
}
