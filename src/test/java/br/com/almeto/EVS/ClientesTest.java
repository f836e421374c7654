/*
 * Drives the client screens through the scripted host and checks the rendered text, the stored
 * rows and, for photos, the bitmaps in list rows. Before each test, the client chosen in the
 * shared Storage instance is cleared. One client is then inserted for partner 1 and kept as a live
 * row, and the app logs in and opens the Clientes section. Tests read stored clients either
 * through that live map or by name. Measures come from a helper tied to that client, so the
 * listing and detail tests share its fixed waist and body-fat values.
 */
package br.com.almeto.EVS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import br.com.almeto.backend.Db;
import br.com.almeto.utils.Storage;

/** Clients and their measures: the Clientes section and the screens it opens. */
public class ClientesTest extends AppTest {

    /**
     * The inserted client's stored row; the app's later writes show up in it, which the edit tests
     * rely on.
     */
    Map<String, String> ana;

    @Before
    public void clientes() throws Exception {
        // Storage outlives a test: start with no client chosen, as the app does
        Storage.getInstance().setClienteSelecionadoDetalhe(null);
        // Every field is set so the detail screen has each one to show; dates are stored as
        // "yyyy-MM-dd HH:mm:ss".
        ana = db.insert("cliente", Db.row("tbPartner_id", "1", "dsName", "Ana Souza", "Phone", "11999990000",
                "dsEmail", "ana@evs.example", "dsCep", "01001000", "stIndicado", "NAO", "stPrimeiraX", "0", "nrQtdEspaco", "3",
                "stMotivo", "A", "dtNasc", "1990-02-01 00:00:00", "dtInicio", "2026-01-05 00:00:00", "dsComentarios", "Prefere manhã",
                "dsAltura", "1.65", "url_image", ""));
        login();
        section("Clientes");
    }

    private Map<String, String> medida(String data, String peso) {
        // Inserts a measure for that client with fixed waist 80, body fat 31 and target 25, and no
        // photo; only the date and weight vary.
        return db.insert("clientemedidas", Db.row("tbCliente_id", ana.get("id"), "tbPartner_id", "1", "dtMedida", data,
                "infPeso", peso, "infCintura", "80", "perBodyFatNow", "31", "perBodyFatTarget", "25", "url_atual", ""));
    }

    private Map<String, String> cliente(String nome) {
        // First client with exactly this name, or null when none matches.
        for (Map<String, String> c : db.table("cliente")) if (c.get("dsName").equals(nome)) return c;
        return null;
    }

    private static Bitmap imagem(ImageView v) {
        // Assumes the view holds a BitmapDrawable; any other drawable throws ClassCastException.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    @Test
    public void findsClientsOfThePartnerAndSearchesByName() throws Exception {
        db.insert("cliente", Db.row("tbPartner_id", "1", "dsName", "Bruno Lima"));
        // A client of partner 2, which must never be listed.
        db.insert("cliente", Db.row("tbPartner_id", "2", "dsName", "Bia de outro clube"));
        // "bruno li" matches by name regardless of case and leaves only that client.
        String tela = host.run("type searchClientes bruno li");
        assertTrue(tela, tela.contains("-0: \"Bruno Lima\"\n"));
        assertFalse(tela, tela.contains("Ana Souza"));

        // Clearing the search restores partner 1's full list.
        tela = host.run("type searchClientes ");
        assertTrue(tela, tela.contains("-0: \"Ana Souza\"\n") && tela.contains("-1: \"Bruno Lima\"\n"));
        assertFalse(tela, tela.contains("outro clube"));
    }

    @Test
    public void aSearchThatMatchesNothingKeepsTheSearchBoxInEachClientPicker() throws Exception {
        String tela = host.run("type searchClientes xyz");
        // No match gives a toast, and the search box stays on screen so the search can be changed.
        assertTrue(tela, tela.contains("[toast] Nenhum cliente encontrado.") && tela.contains("SearchView #searchClientes\n"));

        host.run("type searchClientes ");
        host.run("click btnAddCliente");
        // "Sim" on the new-client form opens the referrer picker, which has its own search.
        host.run("click rdbSim");
        tela = host.run("type searchViewQI xyz");
        assertTrue(tela, tela.contains("\"Nenhum cliente encontrado.\"") && tela.contains("SearchView #searchViewQI\n"));
        tela = host.run("type searchViewQI ana");
        assertTrue(tela, tela.contains("\"Escolha o cliente\"") && tela.contains("-0: \"Ana Souza\""));
        // The two backs leave the picker and then the form.
        host.run("back");
        host.run("back");

        lancamentos(2); // Acesso Avulso asks for a registered client
        host.run("dialog yes");
        tela = host.run("type searchViewAutoFill xyz");
        assertTrue(tela, tela.contains("\"Nenhum cliente encontrado.\"") && tela.contains("SearchView #searchViewAutoFill\n"));
    }

    @Test
    public void registersAClientNotReferredAfterTheEmptyFieldAlert() throws Exception {
        host.run("click btnAddCliente");
        // Saving an empty form lists the required fields in a dialog.
        String tela = host.run("click btnFinalizar");
        assertTrue(tela, tela.contains("Por favor preencha todos os campos. (Data de Inicio, Data de Nascimento, Nome e Telefone)"));
        host.run("dialog ok");

        host.run("type txtCadastroNome Carla Dias");
        host.run("type txtCadastroTelefone 11977770000");
        // Digits alone are read as ddMMyyyy: 15031985 is stored as 1985-03-15 00:00:00.
        host.run("type txtNascimento 15031985");
        host.run("type txtInicio 02012026");
        host.run("click rdbNao");
        tela = host.run("click btnFinalizar");

        // The new client sits at row 1, after the inserted one.
        assertTrue(tela, tela.contains("[toast] Cliente cadastrado com sucesso!") && tela.contains("-1: \"Carla Dias\""));
        Map<String, String> c = cliente("Carla Dias");
        assertEquals("NAO", c.get("stIndicado"));
        assertEquals("0", c.get("stPrimeiraX"));
        assertEquals("1985-03-15 00:00:00", c.get("dtNasc"));
        assertEquals("2026-01-02 00:00:00", c.get("dtInicio"));
        assertEquals("1", c.get("tbPartner_id"));
        // Not referred: no referrer id and stPrimeiraX "0".
        assertNull(c.get("tbCliente_id"));
    }

    @Test
    public void registersAReferredClientWithAPhotoThatShowsInTheList() throws Exception {
        host.run("click btnAddCliente");
        host.run("type txtCadastroNome Bruno Lima");
        host.run("type txtCadastroTelefone 11888880000");
        // The date field also accepts slashes.
        host.run("type txtNascimento 20/07/1980");
        String tela = host.run("click rdbSim");
        // "Sim" opens the referrer picker, whose row 0 is the inserted client.
        assertTrue(tela, tela.contains("QuemIndicouActivity") && tela.contains("-0: \"Ana Souza\""));
        tela = host.run("row listViewQI 0");
        assertTrue(tela, tela.contains("\"Cliente indicado por: Ana Souza\""));
        host.run("click btnTirarFoto");
        // "photo" returns a camera result for the shot requested just before.
        host.run("photo");
        tela = host.run("click btnFinalizar");

        assertTrue(tela, tela.contains("[toast] Cliente cadastrado com sucesso!") && tela.contains("-1: \"Bruno Lima\""));
        Map<String, String> c = cliente("Bruno Lima");
        // Referred: the referrer's id goes into tbCliente_id and stPrimeiraX becomes "1".
        assertEquals(ana.get("id"), c.get("tbCliente_id"));
        assertEquals("1", c.get("stPrimeiraX"));
        // The photo is uploaded, and the stored URL points to the backend's image path.
        assertTrue(c.get("url_image"), c.get("url_image").startsWith("http://www.backend.example/img/"));

        ListView lista = (ListView) host.view("lvClientes");
        // Builds row 1's view straight from the adapter to read the image the list shows.
        Bitmap foto = imagem((ImageView) lista.getAdapter().getView(1, null, lista).findViewById(R.id.imgButtonClienteProfile));
        assertEquals(64, foto.getWidth());
        assertEquals(48, foto.getHeight());
        // The row shows the photo taken, checked by its 64 by 48 size and one sampled pixel.
        assertEquals(Color.rgb(200, 120, 40), foto.getPixel(10, 10));
    }

    @Test
    public void showsAClient() throws Exception {
        String tela = host.run("row lvClientes 0");
        assertTrue(tela, tela.contains("=== DetalheClienteActivity"));
        // Stored dates appear as dd/MM/yyyy: 1990-02-01 shows as 01/02/1990.
        for (String s : new String[] {"\"Ana Souza\"", "Celular: \n11999990000", "Email: \nana@evs.example", "CEP: \n01001000",
                "Altura: \n1.65", "Data de Nascimento: \n01/02/1990", "Data de Inicio: \n05/01/2026",
                "Quantidade Estrelas: \n3", "Comentários: \nPrefere manhã"})
            assertTrue(s + "\n" + tela, tela.contains(s));
    }

    @Test
    public void editsAClientKeepingItNotReferred() throws Exception {
        host.run("row lvClientes 0");
        String tela = host.run("click btnClienteEditar");
        // The form opens with the stored values, the "Não" radio checked and dates shown as
        // dd/MM/yyyy.
        assertTrue(tela, tela.contains("RadioButton #rdbNao \"Não\" [x]") && tela.contains("#txtNascimento \"01/02/1990\""));
        host.run("type txtCadastroNome Ana Souza Lima");
        host.run("type txtCadastroEmail ana.lima@evs.example");
        tela = host.run("click btnFinalizar");

        // The toast names the client by the name before the edit.
        assertTrue(tela, tela.contains("[toast] Os dados de Ana Souza foram alterados com sucesso!"));
        assertTrue(tela, tela.contains("=== MainActivity") && tela.contains("-0: \"Ana Souza Lima\""));
        assertEquals(3, db.table("cliente").size()); // the seed's two and Ana
        // Fields not retyped keep their values; the live map shows the saved email.
        assertEquals("ana.lima@evs.example", ana.get("dsEmail"));
        assertEquals("NAO", ana.get("stIndicado"));
        assertEquals("0", ana.get("stPrimeiraX"));
        assertEquals("1990-02-01 00:00:00", ana.get("dtNasc"));
        assertEquals("Prefere manhã", ana.get("dsComentarios"));
    }

    @Test
    public void editOfAClientRemovedMeanwhileIsNotShownAsSaved() throws Exception {
        host.run("row lvClientes 0");
        host.run("click btnClienteEditar");
        host.run("type txtCadastroNome Ana Souza Lima");
        // Removing the client before saving makes the server refuse the edit.
        db.remove("cliente", ana.get("id"));
        String tela = host.run("click btnFinalizar");

        // The refusal message is shown and the form stays open.
        assertTrue(tela, tela.contains("Cliente não encontrado") && tela.contains("=== CadastroClienteActivity"));
        assertFalse(tela, tela.contains("alterados com sucesso"));
    }

    @Test
    public void listsTheMeasuresOfAClientNewestFirst() throws Exception {
        medida("2026-01-10 00:00:00", "72.5");
        medida("2026-03-02 00:00:00", "70");
        // A measure of another client, weight 90, which must not be listed.
        db.insert("clientemedidas", Db.row("tbCliente_id", "99", "tbPartner_id", "1", "dtMedida", "2026-02-01 00:00:00", "infPeso", "90"));
        host.run("row lvClientes 0");
        String tela = host.run("click btnClienteMedidas");

        assertTrue(tela, tela.contains("\"Medidas de Ana Souza\""));
        // Newest first: 02/03/2026 before 10/01/2026, with weights printed as stored ("70",
        // "72.5").
        assertTrue(tela, tela.contains("-0: \"Peso: 70Kg\" \"02/03/2026\"\n") && tela.contains("-1: \"Peso: 72.5Kg\" \"10/01/2026\"\n"));
        assertFalse(tela, tela.contains("90Kg"));
    }

    @Test
    public void showsAMeasure() throws Exception {
        medida("2026-01-10 00:00:00", "72.5");
        host.run("row lvClientes 0");
        host.run("click btnClienteMedidas");
        String tela = host.run("row listViewMedidas 0");

        assertTrue(tela, tela.contains("=== DetalheMedidaActivity"));
        // The detail shows the helper's fixed waist and body-fat values.
        for (String s : new String[] {"\"Data da Medição: 10/01/2026\"", "\"Peso: 72.5 kg\"", "\"Cintura: 80 cm\"", "\"Atual: 31\"", "\"Base: 25\""})
            assertTrue(s + "\n" + tela, tela.contains(s));
    }

    @Test
    public void addsAMeasureWithAPhoto() throws Exception {
        host.run("row lvClientes 0");
        host.run("click btnClienteMedidas");
        host.run("click btnAddMedidas");
        // A date typed as dd/MM/yyyy is stored as 2026-01-10 00:00:00.
        host.run("type txtAddMedidaDataMedicao 10/01/2026");
        host.run("type txtAddMedidaPeso 72.5");
        host.run("type txtAddMedidaCintura 80");
        // The neck field's value is stored as infPesc.
        host.run("type txtAddMedidaPescoo 34");
        host.run("type txtAddMedidaComentarios Após as festas, 2 kg a mais");
        host.run("click btnTiraFotoAddMedidas");
        host.run("photo");
        // Saving returns to the measures list, which now holds the new measure.
        String tela = host.run("click btnAddMedidaNoServer");

        assertTrue(tela, tela.contains("[toast] Medida cadastrada com sucesso!") && tela.contains("=== MedidasActivity"));
        assertTrue(tela, tela.contains("-0: \"Peso: 72.5Kg\" \"10/01/2026\""));
        Map<String, String> m = db.table("clientemedidas").get(0);
        assertEquals(ana.get("id"), m.get("tbCliente_id"));
        assertEquals("1", m.get("tbPartner_id"));
        assertEquals("2026-01-10 00:00:00", m.get("dtMedida"));
        assertEquals("80", m.get("infCintura"));
        assertEquals("34", m.get("infPesc"));
        assertEquals("Após as festas, 2 kg a mais", m.get("dsComentarios"));
        assertTrue(m.get("url_atual"), m.get("url_atual").startsWith("http://www.backend.example/img/"));
        ListView lista = (ListView) host.view("listViewMedidas");
        // The new row shows the uploaded photo, checked by its width of 64.
        assertEquals(64, imagem((ImageView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.imgVMedida)).getWidth());
    }

    @Test
    public void editsAMeasure() throws Exception {
        Map<String, String> m = medida("2026-01-10 00:00:00", "72.5");
        host.run("row lvClientes 0");
        host.run("click btnClienteMedidas");
        host.run("row listViewMedidas 0");
        // On the measure detail this button opens the edit form, filled with the measure's values.
        String tela = host.run("click btnSalvarFormaPgto");
        assertTrue(tela, tela.contains("#txtAddMedidaPeso \"72.5\"") && tela.contains("#txtAddMedidaDataMedicao \"10/01/2026\""));
        host.run("type txtAddMedidaPeso 71");
        // Saving an edit returns to the client detail rather than to the list.
        tela = host.run("click btnAddMedidaNoServer");

        assertTrue(tela, tela.contains("[toast] Medida alterada com sucesso!") && tela.contains("=== DetalheClienteActivity"));
        // The edit updates the same row: still one row, with only the weight changed.
        assertEquals(1, db.table("clientemedidas").size());
        assertEquals("71", m.get("infPeso"));
        assertEquals("80", m.get("infCintura"));
        assertEquals("31", m.get("perBodyFatNow"));
        tela = host.run("click btnClienteMedidas");
        assertTrue(tela, tela.contains("-0: \"Peso: 71Kg\" \"10/01/2026\""));
    }

    @Test
    public void deletesAMeasure() throws Exception {
        medida("2026-01-10 00:00:00", "72.5");
        host.run("row lvClientes 0");
        host.run("click btnClienteMedidas");
        host.run("row listViewMedidas 0");
        String tela = host.run("click btnExcluirFormaPgto");
        assertTrue(tela, tela.contains("Deseja mesmo excluir esta medida?"));
        // Confirming deletes the measure, and the emptied list closes back to the client detail.
        tela = host.run("dialog yes");

        // the list below resumes (then finishes) and says it is empty, the last toast
        assertTrue(ShadowToast.showedToast("Medida excluida com sucesso!"));
        assertTrue(tela, tela.contains("[toast] Ana Souza não possui medidas cadastradas.") && tela.contains("=== DetalheClienteActivity"));
        assertTrue(db.table("clientemedidas").isEmpty());
    }
}
