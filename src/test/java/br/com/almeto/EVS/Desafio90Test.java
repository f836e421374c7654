/*
 * Walks the three items of the Desafio 90 section: answering coaching requests, listing survey
 * bookings by day, and listing, creating, editing and deleting activities. Every test logs in and
 * opens the section first, then drives the screens through the host's commands and checks both the
 * screen text and the rows the server wrote. Rows for club 2 are inserted in some tests to check
 * that only club 1's data is listed. The refusal tests change the database behind an open screen
 * and expect the server's message, with the screen left open.
 */
package br.com.almeto.EVS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import br.com.almeto.backend.Db;

/** The "Desafio 90" section: coaching requests, survey bookings (both seeded: the clients' app makes them) and activities. */
public class Desafio90Test extends AppTest {

    @Before
    public void entra() throws Exception {
        // The section menu's row 0 is coaching requests, row 1 survey bookings and row 2
        // activities.
        login();
        section("Desafio 90");
    }

    @Test
    public void respondeUmPedidoDeCoaching() throws Exception {
        String tela = host.run("row lvDesafio90 0");
        assertTrue(tela, tela.contains("-0: \"Marta Dias\" \"Desafio 90 dias: Café: shake de baunilha. Almoço: salada e frango.\"")
                && tela.contains("-1: \"Paulo Nunes\" \"Desafio 90 dias: Pulei o café da manhã. Jantar: pizza.\""));

        // Row 1 of the pending list is Paulo Nunes's request, which opens its answer screen.
        assertTrue(host.run("row lvCoachPendente 1").contains("\"Responder Paulo Nunes\""));
        host.run("type txtCoachRespondeResposta Não pule o café, 1 shake às 8h");
        tela = host.run("click btnCoachRespondeEnviar");
        assertTrue(tela, tela.contains("[toast] Resposta enviada com sucesso!") && tela.contains("=== CoachPendenteActivity"));

        // The answer row links the request (agenda 2), activity 1, client 2 and club 1 to the
        // typed text.
        Map<String, String> coach = db.table("coach").get(0);
        assertEquals(List.of("2", "1", "2", "1", "Não pule o café, 1 shake às 8h"), List.of(coach.get("tbAgenda_id"),
                coach.get("tbAtividade_id"), coach.get("tbCliente_id"), coach.get("tbPartner_id"), coach.get("dsCoach")));
        host.run("back");
        // An answered request leaves the pending list, so only Marta's remains.
        tela = host.run("row lvDesafio90 0");
        assertTrue(tela, tela.contains("-0: \"Marta Dias\"") && !tela.contains("Paulo Nunes"));
    }

    // the request was answered meanwhile (it is gone): the server's refusal is shown and the typed answer stays
    @Test
    public void respostaRecusadaFicaNaTela() throws Exception {
        host.run("row lvDesafio90 0");
        host.run("row lvCoachPendente 1");
        // Deleting agenda row 2 while its answer screen is open makes the server reply "Pedido não
        // encontrado"; the typed text stays and no coach row is written.
        db.remove("agenda", "2");
        host.run("type txtCoachRespondeResposta Beba água");
        String tela = host.run("click btnCoachRespondeEnviar");
        assertTrue(tela, tela.contains("\"Pedido não encontrado\"") && tela.contains("=== CoachRespondeActivity")
                && tela.contains("#txtCoachRespondeResposta \"Beba água\""));
        assertTrue(db.table("coach").isEmpty());
    }

    @Test
    public void agendamentosDaPesquisaDeUmDia() throws Exception {
        // A club 2 booking on the same day must not be counted: the total stays at this club's 2
        // bookings.
        db.insert("desafiovip", Db.row("tbPartner_id", "2", "dtDesafio", "2025-03-10", "hrMelhor", "08:00", "nmPreCli", "De Outro Clube", "Phone", ""));
        String tela = host.run("row lvDesafio90 1");
        // The list first shows a date with no bookings.
        assertTrue(tela, tela.contains("\"Não há agendamentos nesta data.\"\n"));

        host.run("click btnEscolherDataAvaliacao");
        // The host turns month 03 into the calendar's zero-based 2 before calling the date
        // listener.
        host.run("date calendarListaVisita 2025-03-10");
        tela = host.run("click btnListaVistaDataEscolhida");
        assertTrue(tela, tela.contains("Data informada: 2025-03-10") && tela.contains("\"Total de Agendamento: 2\"")
                && tela.contains("-0: \"Joana Prado\" \"Telefone: 11 98888-1111\" \"Melhor horário: 09:00\" \"Data: 10/03/2025\"\n"
                + "        -1: \"Carlos Lima\" \"Telefone: 11 97777-2222\" \"Melhor horário: 18:30\" \"Data: 10/03/2025\"\n"));
        assertFalse(tela, tela.contains("-2:"));

        host.run("click btnEscolherDataAvaliacao");
        host.run("date calendarListaVisita 2025-03-12");
        tela = host.run("click btnListaVistaDataEscolhida");
        // A day without bookings shows the empty message and hides the total label, which still
        // holds the previous 2.
        assertTrue(tela, tela.contains("\"Não há agendamentos nesta data.\"\n") && tela.contains("\"Total de Agendamento: 2\" (hidden)"));
    }

    @Test
    public void listaAsAtividades() throws Exception {
        // The club 2 activity checks that only this club's single activity is listed.
        db.insert("atividade", Db.row("tbPartner_id", "2", "Nome", "De Outro Clube", "vlDiario", "1", "vlIntervalo", "1", "dtAtividade", "2025-01-01"));
        String tela = host.run("row lvDesafio90 2");
        assertTrue(tela, tela.contains("-0: \"Desafio 90 dias\" \"Data: 03/03/2025\" \"Valor diário: 10.00\" \"Valor intervalo: 60.00\"\n"));
        assertFalse(tela, tela.contains("-1:"));
    }

    @Test
    public void criaUmaAtividade() throws Exception {
        host.run("row lvDesafio90 2");
        host.run("click btnCriarAtividade");
        host.run("type txtAtividadeNome Caminhada no parque");
        host.run("type txtAtividadeValorDiario 5.50");
        host.run("type txtAtividadeValorIntervalo 30");
        // Eight digits in day-month-year order: 15042025 is stored as 2025-04-15 and shown as
        // 15/04/2025.
        host.run("type txtAtividadeData 15042025");
        String tela = host.run("click btnEditarAtividadeSalvar");
        assertTrue(tela, tela.contains("[toast] Operação realizada com sucesso.")
                && tela.contains("-1: \"Caminhada no parque\" \"Data: 15/04/2025\" \"Valor diário: 5.50\" \"Valor intervalo: 30\""));
        // The new row gets id 2 after activity 1, club 1 and status A; the amounts are stored as
        // typed, 5.50 and 30.
        assertEquals(Db.row("id", "2", "tbPartner_id", "1", "Nome", "Caminhada no parque", "stStatus", "A", "vlDiario", "5.50",
                "vlIntervalo", "30", "dtAtividade", "2025-04-15"), db.find("atividade", "2"));
    }

    // a name with "&" and "," reaches the server whole
    @Test
    public void criaUmaAtividadeComEComercialNoNome() throws Exception {
        host.run("row lvDesafio90 2");
        host.run("click btnCriarAtividade");
        // No date is typed here; what matters is that the name with & and , arrives whole, along
        // with the club and the interval amount.
        host.run("type txtAtividadeNome Corrida & caminhada, turma 1");
        host.run("type txtAtividadeValorDiario 5");
        host.run("type txtAtividadeValorIntervalo 30");
        String tela = host.run("click btnEditarAtividadeSalvar");
        assertTrue(tela, tela.contains("-1: \"Corrida & caminhada, turma 1\""));
        assertEquals(List.of("1", "Corrida & caminhada, turma 1", "30"), List.of(db.find("atividade", "2").get("tbPartner_id"),
                db.find("atividade", "2").get("Nome"), db.find("atividade", "2").get("vlIntervalo")));
    }

    @Test
    public void editaEExcluiUmaAtividade() throws Exception {
        host.run("row lvDesafio90 2");
        // The edit form shows the stored 2025-03-03 as 03/03/2025.
        assertTrue(host.run("row lvAtividades 0").contains("#txtEditarAtividadeData \"03/03/2025\""));
        host.run("type txtEditarAtividadeNome Desafio 90 dias - turma 2");
        host.run("type txtEditarAtividadeValorDiario 12.00");
        String tela = host.run("click btnEditarAtividadeSalvar");
        assertTrue(tela, tela.contains("-0: \"Desafio 90 dias - turma 2\" \"Data: 03/03/2025\" \"Valor diário: 12.00\""));
        // Saving changes the row in place: still one activity, and its date untouched.
        assertEquals(1, db.table("atividade").size());
        assertEquals("2025-03-03", db.find("atividade", "1").get("dtAtividade"));

        host.run("row lvAtividades 0");
        host.run("click btnEditarAtividadeExcluir");
        // Delete asks for confirmation; yes removes the only activity, so the empty-list message
        // shows.
        tela = host.run("dialog yes");
        assertTrue(tela, tela.contains("[toast] Operação realizada com sucesso.")
                && tela.contains("\"Nenhuma atividade cadastrada.\"\n"));
        assertTrue(db.table("atividade").isEmpty());
    }

    // a date typed halfway is refused, a name with "&" and "," is kept whole, an activity removed meanwhile is told
    @Test
    public void editaComDataIncompletaNomeLivreEAtividadeExcluida() throws Exception {
        host.run("row lvDesafio90 2");
        host.run("row lvAtividades 0");
        // 0303 has only day and month: a dialog refuses it, the edit screen stays and the stored
        // date is unchanged.
        host.run("type txtEditarAtividadeData 0303");
        String tela = host.run("click btnEditarAtividadeSalvar");
        assertTrue(tela, tela.contains("\"Data inválida. Use o formato dd/mm/aaaa.\"") && tela.contains("=== EditaAtividadeActivity"));
        assertEquals("2025-03-03", db.find("atividade", "1").get("dtAtividade"));

        host.run("dialog ok");
        // After ok closes the dialog, the full 04032025 is accepted together with a name
        // containing & and ,; the daily amount stays 10.00.
        host.run("type txtEditarAtividadeData 04032025");
        host.run("type txtEditarAtividadeNome Corrida & caminhada, turma 2");
        tela = host.run("click btnEditarAtividadeSalvar");
        assertTrue(tela, tela.contains("-0: \"Corrida & caminhada, turma 2\" \"Data: 04/03/2025\" \"Valor diário: 10.00\""));

        host.run("row lvAtividades 0");
        // Activity 1 is deleted behind the open edit screen, so saving gets the server's
        // "Atividade não encontrada" and the screen stays.
        db.remove("atividade", "1");
        tela = host.run("click btnEditarAtividadeSalvar");
        assertTrue(tela, tela.contains("\"Atividade não encontrada\"") && tela.contains("=== EditaAtividadeActivity"));
    }
}
