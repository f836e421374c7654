package br.com.almeto.EVS;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.almeto.backend.Backend;
import br.com.almeto.backend.Db;

/** Base of the app's tests: the back-end stand-in with its seed data, and the app started as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Host host;
    protected Db db;

    @Before
    public void startApp() throws Exception {
        Backend.start();
        db = Backend.get().db;
        db.reset();
        host = Host.launch();
    }

    /** Logs in with the seeded partner; the app then shows its sections. */
    protected String login() throws Exception {
        host.run("type txtLoginUsuario demo@evs.example");
        host.run("type txtLoginSenha 1234");
        return host.run("click btnLogin");
    }

    /** Opens the section with this title from the section picker. */
    protected String section(String title) throws Exception {
        android.widget.Spinner secoes = (android.widget.Spinner) host.view("navigation_drawer");
        for (int i = 0; i < secoes.getCount(); i++)
            if (secoes.getItemAtPosition(i).equals(title)) return host.run("pick navigation_drawer " + i);
        throw new IllegalArgumentException("no section " + title);
    }

    /** Row n of the Lançamentos section. */
    protected String lancamentos(int n) throws Exception {
        section("Lançamentos");
        return host.run("row lvMenuLcto " + n);
    }

    /** The loose sale (Lançamentos row 5) filled in: first client, first product, 2 × 8.50, first payment method. */
    protected void vendaAvulsa() throws Exception {
        lancamentos(5);
        host.run("click btnVendaProdutoFechadoEscolherCliente");
        host.run("row listViewAutoFill 0");
        host.run("click btnVendaProdutoFechadoAdicionaProduto");
        host.run("row lvListaProdutosAvulso 0");
        host.run("type txtVendaProdutoAvulsoQtdUnit 2");
        host.run("type txtVendaProdutoAvulsoVlUnit 850");
        host.run("click btnVendaProdutoAvulsoSelecionarFormaPgto");
        host.run("row lvFormasPagamentoAc 0");
    }
}
