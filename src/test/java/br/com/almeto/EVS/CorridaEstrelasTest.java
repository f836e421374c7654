/*
 * Drives the star-race screens through the host's text commands and checks what each screen shows
 * against the tables the back end reads and writes. The setup gives every test the same balances,
 * counted as points rows minus redeemed rows per client: Carla Dias 45, Paulo Nunes 50 + 10 − 25 =
 * 35, Marta Dias 30, Davi nothing, and Eva 100 in club 2. Each test enters through corrida, which
 * opens one item of the section, then types, clicks or scans, and finally reads either the
 * returned screen text or the rows the server wrote.
 */
package br.com.almeto.EVS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;



import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import br.com.almeto.backend.Db;

/** Star race: the ranking, redeeming from it, and the client's QR code (redeem, balance). */
public class CorridaEstrelasTest extends AppTest {

    /**
     * Each scan appends a client id to this payload; the club id in it is 1, so appending 5 names
     * a client that belongs to club 2.
     */
    static final String QR = "http://www.backend.example/mobile.php?action=corridastar&exe=qrcode&tbPartner_id=1&tbCliente_id=";

    /**
     * Clients are inserted before their points because pontos looks up each client's club; clients
     * 1 and 2 must already exist, since pontos("1") and pontos("2") find them.
     */
    @Before
    public void clientesComPontos() throws Exception {
        cliente("3", "1", "Carla Dias");
        cliente("4", "1", "Davi Sem Pontos");
        cliente("5", "2", "Eva De Outro Clube");
        pontos("1", 30);
        pontos("2", 50);
        pontos("2", 10);
        // One redemption of 25 by client 2 leaves that client 35 and makes the resgate table start
        // with one row, which the later size and index checks count on.
        db.insert("resgate", Db.row("tbPartner_id", "1", "tbCliente_id", "2", "qtdResgate", "25"));
        pontos("3", 45);
        pontos("5", 100);
        login();
    }

    @Test
    public void rankingDosPontosDeCadaCliente() throws Exception {
        String tela = corrida(0);
        // Rows are ordered by balance, highest first (45, 35, 30); Davi has no points row and Eva
        // belongs to club 2, so there is no fourth row -3.
        assertTrue(tela, tela.contains("-0: \"1º\" \"Carla Dias\" \"45 pontos\"\n"
                + "        -1: \"2º\" \"Paulo Nunes\" \"35 pontos\"\n"
                + "        -2: \"3º\" \"Marta Dias\" \"30 pontos\"\n"));
        assertTrue(tela, !tela.contains("-3:"));
    }

    @Test
    public void resgataPontosPeloRanking() throws Exception {
        corrida(0);
        String tela = host.run("row listViewCorridaEstrelas 0");
        assertTrue(tela, tela.contains("\"Nome: Carla Dias\"") && tela.contains("\"Quantidade de pontos: 45\""));

        // 46 is one more than Carla's 45, so the screen refuses it and the resgate table keeps its
        // single setup row.
        host.run("type etPontosResgate 46");
        tela = host.run("click btnResgate");
        assertTrue(tela, tela.contains("Quantidade superior ao saldo"));
        assertEquals(1, db.table("resgate").size());

        host.run("dialog ok");
        // 20 is accepted: Carla drops to 45 − 20 = 25, below Paulo's 35 and Marta's 30, hence
        // third place.
        host.run("type etPontosResgate 20");
        tela = host.run("click btnResgate");
        assertTrue(tela, tela.contains("[toast] Resgate realizado com sucesso!"));
        assertTrue(tela, tela.contains("-2: \"3º\" \"Carla Dias\" \"25 pontos\""));
        // Index 1 is the new row after the setup's; qtdPontos holds the balance before redeeming
        // (45) and qtdResgate the amount taken (20).
        Map<String, String> resgate = db.table("resgate").get(1);
        assertEquals(List.of("3", "1", "45", "20"), List.of(resgate.get("tbCliente_id"), resgate.get("tbPartner_id"),
                resgate.get("qtdPontos"), resgate.get("qtdResgate")));
    }

    @Test
    public void resgataPontosPeloQrDoCliente() throws Exception {
        corrida(2);
        // Client 2's QR opens the redeem menu; its row 0 redeems and its row 1 shows the balance.
        String tela = host.run("scan " + QR + "2");
        assertTrue(tela, tela.contains("-> MenuResgate") && tela.contains("-0: \"Resgate\""));

        tela = host.run("row lvMenuResgate 0");
        assertTrue(tela, tela.contains("\"Nome: Paulo Nunes\"") && tela.contains("\"Quantidade de pontos: 35\""));
        // Redeeming the whole 35 is allowed because it equals the balance, and it leaves 0, as row
        // 1 shows afterwards.
        host.run("type etPontosResgate 35");
        tela = host.run("click btnResgate");
        assertTrue(tela, tela.contains("[toast] Resgate realizado com sucesso!") && tela.contains("=== MenuResgate"));
        assertEquals("35", db.where("resgate", "tbCliente_id", "2").get(1).get("qtdResgate"));

        tela = host.run("row lvMenuResgate 1");
        assertTrue(tela, tela.contains("\"Quantidade de pontos: 0\""));
    }

    // points redeemed meanwhile on another phone: the server refuses, both redeem screens say so and stay open
    @Test
    public void resgateRecusadoPeloServidor() throws Exception {
        corrida(0);
        host.run("row listViewCorridaEstrelas 0");
        // A redemption of 30 inserted behind the app leaves Carla 15 while the screen still shows
        // 45, so 20 passes the screen's own check and only the server refuses it.
        db.insert("resgate", Db.row("tbPartner_id", "1", "tbCliente_id", "3", "qtdResgate", "30"));
        host.run("type etPontosResgate 20");
        String tela = host.run("click btnResgate");
        assertTrue(tela, tela.contains("\"Quantidade superior ao saldo\"") && tela.contains("=== CorridaEstrelasResgate"));

        host.run("dialog ok");
        host.run("back");
        host.run("back");
        corrida(2);
        host.run("scan " + QR + "2");
        host.run("row lvMenuResgate 0");
        // Same for Paulo: the screen shows 35, this insert leaves 25, so 30 gets past the screen
        // and is refused by the server.
        db.insert("resgate", Db.row("tbPartner_id", "1", "tbCliente_id", "2", "qtdResgate", "10"));
        host.run("type etPontosResgate 30");
        tela = host.run("click btnResgate");
        assertTrue(tela, tela.contains("\"Quantidade superior ao saldo\"") && tela.contains("=== ResgateActivity"));
        // One setup row plus the two inserted here: neither refused redemption wrote a row.
        assertEquals(3, db.table("resgate").size());
    }

    @Test
    public void pontuaUmCliente() throws Exception {
        corrida(1);
        host.run("click btnPontuarEstrelasEscolherCliente");
        String tela = host.run("row listViewAutoFill 2");
        assertTrue(tela, tela.contains("QUANTIDADE DE ESTRELAS PARA: Marta Dias"));
        host.run("type txtPontuarEstrelasQtdEstrelas 20");
        host.run("type txtPontuarEstrelasMidia Instagram, story");
        tela = host.run("click btnPontuacaoEstrelaFinalizar");
        assertTrue(tela, tela.contains("[toast] Cliente pontuado com sucesso"));
        // The setup wrote corridastar rows 1 to 5, so this award is row 6; Midia keeps the text
        // with its comma whole.
        Map<String, String> dado = db.find("corridastar", "6");
        assertEquals(List.of("1", "1", "20", "Instagram, story"), List.of(dado.get("tbPartner_id"), dado.get("tbCliente_id"),
                dado.get("qtdPontos"), dado.get("Midia")));
        tela = corrida(0);
        // 30 + 20 = 50 puts Marta above Carla's 45.
        assertTrue(tela, tela.contains("-0: \"1º\" \"Marta Dias\" \"50 pontos\""));
    }

    // the client was removed meanwhile: the server's refusal is shown, not a success
    @Test
    public void pontuacaoRecusadaFicaNaTela() throws Exception {
        corrida(1);
        host.run("click btnPontuarEstrelasEscolherCliente");
        host.run("row listViewAutoFill 2");
        // Client 1 is removed after being picked, so the server refuses the award and the screen
        // stays open.
        db.remove("cliente", "1");
        host.run("type txtPontuarEstrelasQtdEstrelas 20");
        String tela = host.run("click btnPontuacaoEstrelaFinalizar");
        assertTrue(tela, tela.contains("\"Cliente não encontrado\"") && tela.contains("=== PontuarEstrelasActivity"));
        // Still only the setup's five rows.
        assertEquals(5, db.table("corridastar").size());
    }

    @Test
    public void consultaOSaldoPeloQrDoCliente() throws Exception {
        corrida(2);
        host.run("scan " + QR + "1");
        // Row 1 of the redeem menu is the balance query; client 1 has 30.
        String tela = host.run("row lvMenuResgate 1");
        assertTrue(tela, tela.contains("=== ConsultaClienteResgate") && tela.contains("\"Nome: Marta Dias\"")
                && tela.contains("\"Quantidade de pontos: 30\""));
    }

    // a QR of a client the club doesn't have: the balance screen says so and closes (it used to wait forever)
    @Test
    public void qrDeClienteDeOutroClube() throws Exception {
        corrida(2);
        // Client 5 belongs to club 2 while the QR names club 1, so both the balance row and the
        // redeem row toast that there is nothing to redeem and stay on the menu.
        host.run("scan " + QR + "5");
        String tela = host.run("row lvMenuResgate 1");
        assertTrue(tela, tela.contains("[toast] Não há saldo para resgate") && tela.contains("=== MenuResgate"));
        tela = host.run("row lvMenuResgate 0");
        assertTrue(tela, tela.contains("[toast] Não há saldo para resgate") && tela.contains("=== MenuResgate"));
    }

    /** Item n of the "Corrida das Estrelas" section: 0 the ranking, 1 awarding stars, 2 the QR scanner. */
    private String corrida(int item) throws Exception {
        section("Corrida das Estrelas");
        return host.run("row lvMenuCorridaEstrelas " + item);
    }

    private void cliente(String id, String partner, String nome) {
        // The phone ends in the id, e.g. id 3 gives 11 90000-0003.
        db.insert("cliente", Db.row("id", id, "tbPartner_id", partner, "dsName", nome, "url_image", "", "Phone", "11 90000-000" + id));
    }

    private void pontos(String cliente, int qtd) {
        // The points row takes the club of its client, so client 5's 100 points count only in club
        // 2.
        db.insert("corridastar", Db.row("tbPartner_id", db.find("cliente", cliente).get("tbPartner_id"),
                "tbCliente_id", cliente, "qtdPontos", String.valueOf(qtd), "Midia", ""));
    }
}
