/*
 * Drives the app through the inherited host's text commands (type, click, pick, row, back). It
 * checks the activity shown, the screen text, the partner id kept in UserDefaults and rows of the
 * partner table. The screen tests cover login, refused login, sign-up and the tutorial list. The
 * last three tests call WebServiceHandler, Http and HttpClientUtil directly. A successful login
 * stores the reply's tbPartner_id, and "vazio" is what the tests read back when no login has
 * succeeded.
 */
package br.com.almeto.EVS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import br.com.almeto.WebService.Http;
import br.com.almeto.WebService.HttpClientUtil;
import br.com.almeto.WebService.WebServiceHandler;
import br.com.almeto.utils.UserDefaults;

/** Start, log in, sign up, tutorials, and the app's other HTTP helpers against the back-end stand-in. */
public class StartTest extends AppTest {

    /**
     * The @ is percent-encoded and the password is left open: tests append "1234", which the demo
     * partner accepts, or "errada", which gets an empty reply.
     */
    static final String LOGIN_URL = "http://app.example/mobile.php?action=acesso&exe=verificaLoginDevice&email=demo%40evs.example&pw=";

    @Test
    public void startShowsLoginUntilAPartnerIsStoredThenTheSections() throws Exception {
        assertTrue(host.activity() instanceof LoginActivity);
        host.run("back"); // the login screen can't be left without logging in
        assertTrue(host.activity() instanceof LoginActivity);

        // login() is inherited; it ends on MainActivity with partner "1" stored.
        String screen = login();
        assertTrue(host.activity() instanceof MainActivity);
        assertTrue(screen, screen.contains("\"Tutoriais\""));
        assertEquals("1", UserDefaults.getInstance().getPartnerId(host.activity()));

        Host again = Host.launch(); // a stored partner goes straight to the sections
        assertTrue(again.activity() instanceof MainActivity);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        host.run("type txtLoginUsuario demo@evs.example");
        host.run("type txtLoginSenha errada");
        String screen = host.run("click btnLogin");
        assertTrue(screen, screen.contains("Usuário ou senha inválidos!"));
        assertTrue(host.activity() instanceof LoginActivity);
        // A refused login stores nothing, so the id stays at "vazio".
        assertEquals("vazio", UserDefaults.getInstance().getPartnerId(host.activity()));
    }

    @Test
    public void signUpStoresTheNewPartner() throws Exception {
        host.run("click btnSignup");
        assertTrue(host.activity() instanceof CadastroActivity);
        host.run("type txtCadastroAnfitriaoNome Sabor & Saude");
        host.run("type txtCadastroAnfitriaoEmail sabor.saude@evs.example");
        host.run("type txtCadastroAnfitriaoPhone 11 9999-0000");
        // Spinners are chosen by position: position 10 of the state list and position 3 of the
        // percentage list are saved as "MG" and "50", as asserted below.
        host.run("pick spinnerCadastroAnfitriaoEstado 10");
        host.run("pick spinnerCadastroAnfitriaoPorcentagemHerbalife 3");
        String screen = host.run("click btnCadastrarAnfitriao");
        assertTrue(screen, screen.contains("[toast] Cadastro realizado com sucesso"));
        // Sign-up returns to login rather than entering the app, because the new row gets an empty
        // pw, which the login action refuses.
        assertTrue(host.activity() instanceof LoginActivity);
        Map<String, String> p = db.where("partner", "dsEmail", "sabor.saude@evs.example").get(0);
        assertEquals("Sabor & Saude", p.get("dsNome"));
        assertEquals("MG", p.get("uf"));
        assertEquals("50", p.get("vlPer"));
    }

    @Test
    public void tutorialRowPlaysItsVideo() throws Exception {
        login();
        section("Tutoriais");
        // Only the captured outgoing intent is checked; the video itself is never fetched.
        host.run("row listViewTutoriais 1");
        assertEquals(Intent.ACTION_VIEW, host.external.getAction());
        assertEquals("http://www.backend.example/Videos/Caixa.mp4", host.external.getDataString());
        assertEquals("video/mp4", host.external.getType());
    }

    @Test
    public void realizaLoginFetchesThroughJsonTask() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        assertFalse(new WebServiceHandler().realizaLogin(ctx, LOGIN_URL + "errada"));
        assertEquals("vazio", UserDefaults.getInstance().getPartnerId(ctx));
        // On success realizaLogin copies tbPartner_id and uf from the reply into UserDefaults.
        assertTrue(new WebServiceHandler().realizaLogin(ctx, LOGIN_URL + "1234"));
        assertEquals("1", UserDefaults.getInstance().getPartnerId(ctx));
        assertEquals("SP", UserDefaults.getInstance().getUf(ctx));
    }

    @Test
    public void httpHelpersGetAndPost() throws Exception {
        String got = Http.get(LOGIN_URL + "1234", "text/plain");
        assertEquals("1", Http.getNode(got).get(0).get("tbPartner_id").getTextValue());
        // The email and pw in the query string still decide the reply, so the posted map does not
        // change the partner returned.
        String posted = Http.post(Map.of("x", "y"), LOGIN_URL + "1234", "application/json");
        assertEquals("demo@evs.example", Http.getNode(posted).get(0).get("dsEmail").getTextValue());
        assertEquals("", Http.get(LOGIN_URL + "errada", "text/plain"));
    }

    @Test
    public void httpHelpersTakeAReplyWithNoBody() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back to build the URL.
        HttpServer semCorpo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0); // a server answering 204 No Content
        // A length of -1 sends the headers with no body.
        semCorpo.createContext("/", ex -> { ex.sendResponseHeaders(204, -1); ex.close(); });
        semCorpo.start();
        try {
            String url = "http://127.0.0.1:" + semCorpo.getAddress().getPort() + "/item/1";
            HttpClientUtil util = new HttpClientUtil();
            br.com.almeto.WebService.HttpResponse apagado = util.executeDelete(url, null);
            assertEquals(204, apagado.getStatusCode());
            assertEquals("", apagado.getResponseBody());
            assertEquals("", util.executePut(url, "{}", null).getResponseBody());
            assertEquals("", Http.get(url, "text/plain"));
        } finally {
            // This is in finally, so a failed assertion does not leave the server bound.
            semCorpo.stop(0);
        }
    }
}
