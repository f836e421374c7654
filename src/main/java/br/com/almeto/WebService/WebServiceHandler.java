/*
 * Fetches partner-scoped records from one PHP backend over HTTP GET and turns each JSON reply into
 * entity lists or a single status string. Each fetch method runs the same pipeline: build a query
 * URL from a prefix plus partner id, date, state code or search text; send a blocking GET; read
 * the body into one string; drop a leading byte-order mark; parse it with Jackson's tree model;
 * copy named keys into entity setters as unquoted strings. The partner id comes from the caller
 * or, for some methods, from UserDefaults. Caught failures are printed and yield an empty list or
 * a default string. realizaLogin instead uses JsonTask and writes the parsed user data into
 * UserDefaults.
 */
package br.com.almeto.WebService;

import android.content.Context;
import android.net.Uri;

import br.com.almeto.entities.Atividade;
import br.com.almeto.entities.Campanha;
import br.com.almeto.entities.Cartela;
import br.com.almeto.entities.CartelaCliente;
import br.com.almeto.entities.Cliente;
import br.com.almeto.entities.CoachPendente;
import br.com.almeto.entities.ComposicaoSabor;
import br.com.almeto.entities.ConsultaPesquisa;
import br.com.almeto.entities.Corrida;
import br.com.almeto.entities.CustoPropaganda;
import br.com.almeto.entities.Despesa;
import br.com.almeto.entities.FormaPagamento;
import br.com.almeto.entities.HistoricoCaixa;
import br.com.almeto.entities.HistoricoVendaAvulso;
import br.com.almeto.entities.Medida;
import br.com.almeto.entities.MedidaBioimpedancia;
import br.com.almeto.entities.MeuSabor;
import br.com.almeto.entities.Produto;
import br.com.almeto.entities.ResgateModel;
import br.com.almeto.entities.Tour;
import br.com.almeto.entities.ValorTransferencia;
import br.com.almeto.entities.VermelhoVerde;
import br.com.almeto.entities.Visita;
import br.com.almeto.task.JsonTask;
import br.com.almeto.utils.MeuLog;
import br.com.almeto.utils.UserDefaults;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Keeps no state between calls apart from the URL prefix fields, so one instance can serve many
 * requests. Every fetch method creates its own HttpClient and ObjectMapper, and every fetch method
 * apart from realizaLogin performs its network I/O synchronously on the calling thread. On Android
 * a caller therefore has to invoke these methods from a background thread, because network access
 * on the main thread is refused by the platform.
 */
public class WebServiceHandler {

    /**
     * Prefixes that end in an open query parameter such as tbPartner_id= or value=. Whatever text
     * is concatenated after them becomes that parameter's raw value, with no encoding applied.
     * Callers must therefore append text that is already legal in a URI, or the later new URI call
     * throws URISyntaxException.
     */
    final String urlCartela = "http://www.backend.example/mobile.php?action=cartela&exe=retornaTodos&tbPartner_id=";
    final String urlMedidas = "http://www.backend.example/mobile.php?action=clientemedidas&exe=retornaTodos&tbPartner_id=";
    final String urlClientes = "http://www.backend.example/mobile.php?action=cliente&exe=retornaTodos&tbPartner_id=";
    final String urlLanctoCartela = "http://www.backend.example/mobile.php?action=clientecartela&exe=retornaTodosParceiro&tbPartner_id=";
    final String urlVisualizaFluxoCaixa = "http://www.backend.example/mobile.php?action=caixa&exe=fluxo_caixa_hist&tbPartner_id=";
    final String urlFormasPgto = "http://www.backend.example/mobile.php?action=caixa&exe=forma_pagto&tbPartner_id=";
    final String urlFormasPgtoAtivo = "http://www.backend.example/mobile.php?action=caixa&exe=forma_pagto_ativo&tbPartner_id=";
    final String urlVerificaCaixaAberto = "http://www.backend.example/mobile.php?action=caixa&exe=ocaixa_ta_aberto&tbPartner_id=";
    final String urlCorrida = "http://www.backend.example/mobile.php?action=corridastar&exe=Ranking&tbPartner_id=";
    final String urlSaldoDisponivel = "http://www.backend.example/mobile.php?action=caixa&exe=saldo_caixa&tbPartner_id=";
    final String urlVisitas = "http://www.backend.example/mobile.php?action=lanctomobile&exe=visitas&value=";

    /**
     * Prefixes read by the fetch methods below. Each method appends its own arguments to one of
     * them. For example, urlCampanha followed by partner id 42 gives a query that ends in
     * lista_campanha&tbPartner_id=42. The fields are plain instance fields and no method here
     * reassigns them.
     */
    String urlBuscaProduto = "http://www.backend.example/mobile.php?action=productherba&exe=consulta_nome&id=";
    String urlMeusSabores = "http://www.backend.example/mobile.php?action=cardapio&exe=retornaTodos&tbPartner_id=";
    /**
     * Holds an empty value= before tbCardapio_id=. obterListaComposicaoSabor appends the flavour
     * id straight after this prefix and then adds the partner id as a separate &tbPartner_id=
     * pair.
     */
    String urlComposicaoSabor = "http://www.backend.example/mobile.php?action=cardapio&exe=retornaTodos&value=&tbCardapio_id=";
    /**
     * Already complete with id=shake. obterListaProdutosShake only adds &uf= and a state code, so
     * this prefix must not end in an open parameter as the others do.
     */
    String urlBuscaProdutoShake = "http://www.backend.example/mobile.php?action=productherba&exe=consulta_nome&id=shake";
    String urlValorDespesa = "http://www.backend.example/mobile.php?action=custo&exe=retornaTodos&tbPartner_id=";
    /**
     * Ends at uf=, so the state code is the only argument that obterListaProdutosAvulso appends to
     * it.
     */
    String urlProdutoAvulso = "http://www.backend.example/mobile.php?action=productherba&exe=consulta_prod_avulso&uf=";
    String urlHistoricoVPA = "http://www.backend.example/mobile.php?action=productavulso&exe=retornaTodos&tbPartner_id=";
    String urlNegativos = "http://www.backend.example/mobile.php?action=clientecartela&exe=retornaTodosRecarga&tbPartner_id=";
    String urlVlTransferencia= "http://www.backend.example/mobile.php?action=caixa&exe=fechamento_caixa&tbPartner_id=";
    /**
     * obterListaVermelhoVerde appends the partner id right after this prefix and then a separate
     * &Data= pair holding the date. This is the reverse of the date-first prefixes that follow.
     */
    String urlVermelhoVerde= "http://www.backend.example/mobile.php?action=caixa&exe=red_green&tbPartner_id=";
    /**
     * Date-first prefixes: the date goes right after data=, and the partner id is added afterwards
     * as &tbPartner_id=. urlCustoTour and urlConsultaPesquisa follow the same layout.
     */
    String urlCustoPropaganda = "http://www.backend.example/mobile.php?action=convite&exe=convites_em&data=";
    String urlCustoTour = "http://www.backend.example/mobile.php?action=tour&exe=tour_em&data=";
    String urlAtividades = "http://www.backend.example/mobile.php?action=atividade&exe=atividade_em&tbPartner_id=";
    String urlCoachPendente = "http://www.backend.example/mobile.php?action=desafio&exe=list_wait_choach&tbPartner_id=";
    String urlCampanha = "http://www.backend.example/mobile.php?action=convite&exe=lista_campanha&tbPartner_id=";
    String urlConsultaPesquisa = "http://www.backend.example/mobile.php?action=desafiovip&exe=list_vist_desafio&data=";

    /**
     * Fetches redemption rows from a URL the caller builds in full, and maps five keys of each
     * element into a ResgateModel. The method returns an empty list when the body is empty, the
     * URL is not a valid URI, the request fails or the body is not valid JSON. In every one of
     * those cases the failure is only printed to the stack trace.
     */
    public ArrayList<ResgateModel> obterResgateModel(Context ctx, String url) {
        ArrayList<ResgateModel> lista = new ArrayList<ResgateModel>();
        String[] arguments = new String[2];

        // '>' is not allowed unescaped in a URI
        String urlEscapada = url.replace(">", "%3E");

        arguments[0] = url;
        // A new client is created for each call. The GET executes synchronously, so this method
        // blocks until the whole response body has been read or an exception ends the request.
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();
        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            // Only '>' is escaped before this point. Any other character that java.net.URI
            // rejects, such as a space, makes the constructor throw URISyntaxException, and the
            // method then returns the empty list.
            requisicao.setURI(new URI(urlEscapada));
            HttpResponse resposta = client.execute(requisicao);

            // No charset is passed to the reader, so the body is decoded with the platform default
            // charset, which is UTF-8 on Android.
            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            // readLine strips line terminators, so a body spread over several lines is joined with
            // no separator between them. JSON accepts this wherever the line breaks fell between
            // tokens.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            // An empty body skips parsing entirely, and the list that was allocated at the start
            // comes back empty.
            if (response.length() != 0) {
                // A leading U+FEFF byte-order mark is removed because the JSON parser would reject
                // it as an unexpected first character. Only one such mark is stripped.
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();

                    // readTree parses the whole body before any entity is built. Malformed JSON
                    // therefore throws here, and the list stays empty rather than partly filled.
                    JsonNode jsonNode = mapper.readTree(response);

                    // Iterating a JsonNode yields the elements of an array, the field values of an
                    // object, and nothing at all for a scalar. The mapping below therefore expects
                    // the backend to send an array of objects.
                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        ResgateModel resgateModel = new ResgateModel();

                        // toString renders each node as JSON text, and removing every double quote
                        // turns the text "12" into 12. Numbers pass through unchanged, while a
                        // JSON null becomes the four-letter string null. get returns null for an
                        // absent key, so every element must carry each key that is read here.
                        resgateModel.setClienteId(current.get("tbCliente_id").toString().replace("\"", ""));
                        resgateModel.setIdResgate(current.get("id").toString().replace("\"", ""));
                        resgateModel.setName(current.get("dsName").toString().replace("\"", ""));
                        resgateModel.setUrlImage(current.get("url_image").toString().replace("\"", ""));
                        resgateModel.setQtdPontos(current.get("qtdPontos").toString().replace("\"", ""));

                        lista.add(resgateModel);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;

    }

    /**
     * Lists survey visits for one date under the partner that UserDefaults holds for ctx. The date
     * fills data= and the stored partner id follows it. Each element yields a ConsultaPesquisa
     * with its date, preferred hour, pre-client name, phone and survey total.
     */
    public ArrayList<ConsultaPesquisa> obterListaConsultaPesquisa(Context ctx, String data) {
        ArrayList<ConsultaPesquisa> lista = new ArrayList<ConsultaPesquisa>();
        String[] arguments = new String[2];
        // Here the partner id is read from UserDefaults through ctx rather than taken as a
        // parameter. The same approach is used by the campaign, pending-coach, activity, tour,
        // invitation-cost and red/green queries.
        String id = UserDefaults.getInstance().getPartnerId(ctx);
        // data is appended without encoding. A value containing a space or another character that
        // URIs do not allow makes the URI constructor throw, and the method then returns an empty
        // list.
        arguments[0] = urlConsultaPesquisa + data + "&tbPartner_id=" + id;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        ConsultaPesquisa consultaPesquisa = new ConsultaPesquisa();
                        // The dtDesafio key fills the visit-date property. Phone and TotalPesquisa
                        // are read with the exact capitalisation shown, because key lookup in a
                        // JsonNode is case-sensitive.
                        consultaPesquisa.setDtVisita(current.get("dtDesafio").toString().replace("\"", ""));
                        consultaPesquisa.setHrMelhor(current.get("hrMelhor").toString().replace("\"", ""));
                        consultaPesquisa.setNmPreCli(current.get("nmPreCli").toString().replace("\"", ""));
                        consultaPesquisa.setPhone(current.get("Phone").toString().replace("\"", ""));
                        consultaPesquisa.setTotalPesquisa(current.get("TotalPesquisa").toString().replace("\"", ""));
                        lista.add(consultaPesquisa);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Lists campaigns for the stored partner. Each element becomes a Campanha whose id is taken
     * from tbConvites_id and whose name is taken from dsCampanha.
     */
    public ArrayList<Campanha> obterListaCampanha(Context ctx) {
        ArrayList<Campanha> lista = new ArrayList<Campanha>();
        String[] arguments = new String[2];
        String id = UserDefaults.getInstance().getPartnerId(ctx);
        arguments[0] = urlCampanha + id;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode jsonNode = mapper.readTree(response);


                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        Campanha campanha = new Campanha();
                        campanha.setId(current.get("tbConvites_id").toString().replace("\"", ""));
                        campanha.setCampanha(current.get("dsCampanha").toString().replace("\"", ""));
                        lista.add(campanha);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Lists pending coaching entries for the stored partner. Each entry combines agenda, activity
     * and client ids with a consumption text, two names and an image URL.
     */
    public ArrayList<CoachPendente> obterListaCoachPendente(Context ctx) {
        ArrayList<CoachPendente> lista = new ArrayList<CoachPendente>();
        String[] arguments = new String[2];
        String id = UserDefaults.getInstance().getPartnerId(ctx);
        arguments[0] = urlCoachPendente + id;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode jsonNode = mapper.readTree(response);


                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        CoachPendente coachPendente = new CoachPendente();
                        // The tbAgenda_id key becomes the entry's own id. tbAtividade_id and
                        // tbCliente_id are kept as separate links to the activity and the client.
                        // Nome and dsName go into different properties, one for the entry and one
                        // for the client.
                        coachPendente.setId(current.get("tbAgenda_id").toString().replace("\"", ""));
                        coachPendente.setIdAtividade(current.get("tbAtividade_id").toString().replace("\"", ""));
                        coachPendente.setDsConsumo(current.get("dsConsumo").toString().replace("\"", ""));
                        coachPendente.setNome(current.get("Nome").toString().replace("\"", ""));
                        coachPendente.setNomeCliente(current.get("dsName").toString().replace("\"", ""));
                        coachPendente.setUrl_image(current.get("url_image").toString().replace("\"", ""));
                        coachPendente.setIdCliente(current.get("tbCliente_id").toString().replace("\"", ""));
                        lista.add(coachPendente);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Lists activities for the stored partner with their date, name, interval value and daily
     * value. All of these are kept as strings exactly as the backend sends them.
     */
    public ArrayList<Atividade> obterListaAtividades(Context ctx) {
        ArrayList<Atividade> lista = new ArrayList<Atividade>();
        String[] arguments = new String[2];
        UserDefaults.getInstance().getPartnerId(ctx);

        arguments[0] = urlAtividades + UserDefaults.getInstance().getPartnerId(ctx);

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        Atividade atividade = new Atividade();
                        atividade.setId(current.get("id").toString().replace("\"", ""));
                        atividade.setDataAtividade(current.get("dtAtividade").toString().replace("\"", ""));
                        atividade.setNome(current.get("Nome").toString().replace("\"", ""));
                        atividade.setValorIntervalo(current.get("vlIntervalo").toString().replace("\"", ""));
                        atividade.setValorDiario(current.get("vlDiario").toString().replace("\"", ""));
                        lista.add(atividade);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Lists tours for one date under the stored partner. Each Tour records tour and invitation
     * counts together with the campaign and the gift text taken from the same row.
     */
    public ArrayList<Tour> obterListaTour(Context ctx, String data) {
        ArrayList<Tour> lista = new ArrayList<Tour>();
        String[] arguments = new String[2];
        String id = UserDefaults.getInstance().getPartnerId(ctx);

        // With date D and partner 7, the query ends in tour_em&data=D&tbPartner_id=7. The date is
        // not encoded, so it must already be URI-safe.
        arguments[0] = urlCustoTour + data + "&tbPartner_id=" + id;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        Tour tour = new Tour();
                        tour.setId(current.get("id").toString().replace("\"", ""));
                        tour.setDtTour(current.get("dtTour").toString().replace("\"", ""));
                        tour.setQtdTour(current.get("qtdTour").toString().replace("\"", ""));
                        tour.setQtdConvite(current.get("qtdConvite").toString().replace("\"", ""));
                        tour.setCampanha(current.get("dsCampanha").toString().replace("\"", ""));
                        tour.setBrinde(current.get("dsBrinde").toString().replace("\"", ""));
                        lista.add(tour);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Lists invitation-cost rows for one date under the stored partner. Each row gives an id, the
     * invitation date, the invitation count and the campaign name.
     */
    public ArrayList<CustoPropaganda> obterListaPropaganda(Context ctx, String data) {
        ArrayList<CustoPropaganda> lista = new ArrayList<CustoPropaganda>();
        String[] arguments = new String[2];
        String id = UserDefaults.getInstance().getPartnerId(ctx);

        arguments[0] = urlCustoPropaganda + data + "&tbPartner_id=" + id;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        CustoPropaganda custoPropaganda = new CustoPropaganda();
                        custoPropaganda.setId(current.get("id").toString().replace("\"", ""));
                        custoPropaganda.setDtConvite(current.get("dtConvite").toString().replace("\"", ""));
                        custoPropaganda.setQtdConvite(current.get("qtdConvite").toString().replace("\"", ""));
                        custoPropaganda.setCampanha(current.get("dsCampanha").toString().replace("\"", ""));
                        lista.add(custoPropaganda);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Fetches per-weekday totals of accesses, green counts and red counts for the stored partner
     * and one date. Each element becomes one VermelhoVerde.
     */
    public ArrayList<VermelhoVerde> obterListaVermelhoVerde(Context ctx, String data) {
        ArrayList<VermelhoVerde> lista = new ArrayList<VermelhoVerde>();
        String[] arguments = new String[2];
        String id = UserDefaults.getInstance().getPartnerId(ctx);

        // Unlike the date-first queries, the partner id comes right after the prefix and the date
        // follows as an &Data= pair. For partner 7 and date D the query ends in
        // red_green&tbPartner_id=7&Data=D.
        arguments[0] = urlVermelhoVerde + id + "&Data=" + data;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        VermelhoVerde vermelhoVerde = new VermelhoVerde();
                        vermelhoVerde.setDiaSemana(current.get("diaSemana").toString().replace("\"", ""));
                        vermelhoVerde.setTotalAcessos(current.get("TotalAcessos").toString().replace("\"", ""));
                        vermelhoVerde.setTotalGreen(current.get("TotalGreen").toString().replace("\"", ""));
                        vermelhoVerde.setTotalRed(current.get("TotalRed").toString().replace("\"", ""));
                        lista.add(vermelhoVerde);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Fetches the cash-closing transfer value for the given partner id. Each element of the reply
     * contributes one entry, so a caller reading a single value has to pick it from the returned
     * list, and an empty list means no value or a caught failure.
     */
    public ArrayList<ValorTransferencia> obterVlTransferencia(Context ctx, String partnerId) {
        ArrayList<ValorTransferencia> lista = new ArrayList<ValorTransferencia>();
        String[] arguments = new String[2];
        arguments[0] = urlVlTransferencia + partnerId;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();

                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        ValorTransferencia valorTransferencia = new ValorTransferencia();
                        // Only the VL_Transf key is read, so each ValorTransferencia carries just
                        // that one string.
                        valorTransferencia.setValorTransferencia(current.get("VL_Transf").toString().replace("\"", ""));
                        lista.add(valorTransferencia);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Fetches card entries from the retornaTodosRecarga action for the given partner id. It maps
     * the same keys as obterListaLancamentosCartela and also reads dsFormaPagto.
     */
    public ArrayList<CartelaCliente> obterListaLancamentosCartelaNegativos(Context ctx, String partnerId) {
        ArrayList<CartelaCliente> lista = new ArrayList<CartelaCliente>();
        String[] arguments = new String[2];
        arguments[0] = urlNegativos + partnerId;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();

                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        CartelaCliente cc = new CartelaCliente();
                        cc.setIdCartela(current.get("tbCartela_id").toString().replace("\"", ""));
                        cc.setIdCliente(current.get("tbCliente_id").toString().replace("\"", ""));
                        cc.setNmCartela(current.get("nmCartela").toString().replace("\"", ""));
                        cc.setNmPartner(current.get("nmPartner").toString().replace("\"", ""));
                        cc.setNome(current.get("dsName").toString().replace("\"", ""));
                        // qdtSaldo is the key spelling the response uses, and the setter name
                        // shares it. Changing the key string here would make get return null.
                        cc.setQdtSaldo(current.get("qdtSaldo").toString().replace("\"", ""));
                        cc.setQtdCartela(current.get("qtdCartela").toString().replace("\"", ""));
                        cc.setQtdStar(current.get("qtdStar").toString().replace("\"", ""));
                        cc.setStatus(current.get("Status").toString().replace("\"", ""));
                        cc.setTotIndica(current.get("TotIndica").toString().replace("\"", ""));
                        cc.setUrlImage(current.get("url_image").toString().replace("\"", ""));
                        cc.setVlCartela(current.get("vlCartela").toString().replace("\"", ""));
                        cc.setId(current.get("id").toString().replace("\"", ""));
                        cc.setTbFormaPagto_id(current.get("tbFormaPagto_id").toString().replace("\"", ""));
                        // dsFormaPagto is read only in this method, so only CartelaCliente objects
                        // built here carry the payment-method name. Those built by
                        // obterListaLancamentosCartela carry only the payment-method id.
                        cc.setDsFormaPagto(current.get("dsFormaPagto").toString().replace("\"", ""));
                        lista.add(cc);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Lists loose-sale history for a partner and one movement date. Each row carries client,
     * payment method, product, unit quantity, unit price, sale value and total, all as strings.
     */
    public ArrayList<HistoricoVendaAvulso> obterListaVPA(Context ctx, String partnerId, String date) {
        ArrayList<HistoricoVendaAvulso> lista = new ArrayList<HistoricoVendaAvulso>();
        String[] arguments = new String[2];
        // The date is appended to dtMovto without encoding, after the partner id.
        arguments[0] = urlHistoricoVPA + partnerId + "&dtMovto=" + date;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();

                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        HistoricoVendaAvulso historicoVendaAvulso = new HistoricoVendaAvulso();

                        historicoVendaAvulso.setId(current.get("id").toString().replace("\"", ""));
                        // A trailing midnight time part is removed, so a value of the form
                        // yyyy-MM-dd 00:00:00 becomes yyyy-MM-dd. Any other time of day is left in
                        // place, because only that exact substring is replaced.
                        historicoVendaAvulso.setDataLancamento(current.get("dtLancto").toString().replace("\"", "").replace(" 00:00:00", ""));
                        historicoVendaAvulso.setNomeCliente(current.get("dsName").toString().replace("\"", ""));
                        historicoVendaAvulso.setIdCliente(current.get("tbCliente_id").toString().replace("\"", ""));
                        historicoVendaAvulso.setFormaPgtoId(current.get("tbFormaPagto_id").toString().replace("\"", ""));
                        historicoVendaAvulso.setFormaPgtoNm(current.get("dsFormaPagto").toString().replace("\"", ""));
                        historicoVendaAvulso.setProdutoNm(current.get("nmProd").toString().replace("\"", ""));
                        historicoVendaAvulso.setQtdUnit(current.get("qtdUnit").toString().replace("\"", ""));
                        historicoVendaAvulso.setValorUnit(current.get("vlUnit").toString().replace("\"", ""));
                        historicoVendaAvulso.setValorVenda(current.get("vlVda").toString().replace("\"", ""));
                        historicoVendaAvulso.setValorTotal(current.get("vlTotal").toString().replace("\"", ""));

                        lista.add(historicoVendaAvulso);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }


    /**
     * Lists products that can be sold loose for one state code. The mapping is identical to the
     * shake list and the name search, so all three build the same kind of Produto.
     */
    public ArrayList<Produto> obterListaProdutosAvulso(Context ctx, String uf) {
        ArrayList<Produto> lista = new ArrayList<Produto>();
        String[] arguments = new String[2];
        arguments[0] = urlProdutoAvulso + uf;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode jsonNode = mapper.readTree(response);


                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        Produto produto = new Produto();
                        produto.setId(current.get("id").toString().replace("\"", ""));
                        produto.setNmProd(current.get("nmProd").toString().replace("\"", ""));
                        produto.setSku(current.get("sku").toString().replace("\"", ""));
                        // uf is taken from the argument, not from the response, so every product
                        // in the list carries the state code it was queried with.
                        produto.setUf(uf);
                        // The four percentage-tier prices, the PV value and the sale value are
                        // copied as strings. No number is parsed or computed here, so formatting
                        // is left to whoever reads these products.
                        produto.setVlPer25(current.get("vlPer25").toString().replace("\"", ""));
                        produto.setVlPer35(current.get("vlPer35").toString().replace("\"", ""));
                        produto.setVlPer42(current.get("vlPer42").toString().replace("\"", ""));
                        produto.setVlPer50(current.get("vlPer50").toString().replace("\"", ""));
                        produto.setVlPV(current.get("vlPV").toString().replace("\"", ""));
                        produto.setVlVda(current.get("vlVda").toString().replace("\"", ""));
                        lista.add(produto);
                    }

                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Lists cost entries for the given partner id, keeping each id and its vlCusto value as
     * strings.
     */
    public ArrayList<Despesa> obterListaDespesa(Context ctx, String partnerId) {
        ArrayList<Despesa> lista = new ArrayList<Despesa>();
        String[] arguments = new String[2];
        arguments[0] = urlValorDespesa + partnerId;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {

            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode jsonNode = mapper.readTree(response);


                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        Despesa despesa = new Despesa();
                        despesa.setId(current.get("id").toString().replace("\"", ""));
                        despesa.setValor(current.get("vlCusto").toString().replace("\"", ""));
                        lista.add(despesa);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    // In this method a JSON parse error is also recorded through MeuLog before the
                    // stack trace is printed. No other fetch method here logs parse errors that
                    // way.
                    MeuLog.getInstance().registrarErro(e1.toString());
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Lists the active payment forms for a partner. Each FormaPagamento gets an id, a description
     * and a value.
     */
    public ArrayList<FormaPagamento> obterFormasPagamentoAtivo(Context ctx, String partnerId) {
        ArrayList<FormaPagamento> lista = new ArrayList<FormaPagamento>();
        String[] arguments = new String[2];
        // Built from an inline URL using exe=forma_pagto_ativo. obterFormasPagamento maps the same
        // three keys from exe=forma_pagto, so the two differ only in which backend action they
        // call.
        arguments[0] = "http://www.backend.example/mobile.php?action=caixa&exe=forma_pagto_ativo&tbPartner_id=" + partnerId;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();

                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        FormaPagamento fp = new FormaPagamento();
                        fp.setId(current.get("id").toString().replace("\"", ""));
                        fp.setDsFormaPagto(current.get("dsFormaPagto").toString().replace("\"", ""));
                        fp.setValor(current.get("valor").toString().replace("\"", ""));
                        lista.add(fp);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;

    }

    /**
     * Lists the ingredients of one menu flavour for a partner. Each ComposicaoSabor carries the
     * flavour, product, menu and SKU ids, together with a nested Produto.
     */
    public ArrayList<ComposicaoSabor> obterListaComposicaoSabor(Context ctx, String partnerId, String idSabor) {
        ArrayList<ComposicaoSabor> lista = new ArrayList<ComposicaoSabor>();
        String[] arguments = new String[2];
        // For flavour 3 and partner 9, the query ends in value=&tbCardapio_id=3&tbPartner_id=9.
        // Neither argument is encoded.
        arguments[0] = urlComposicaoSabor + idSabor + "&tbPartner_id=" + partnerId;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode jsonNode = mapper.readTree(response);


                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();

                        ComposicaoSabor composicaoSabor = new ComposicaoSabor();
                        composicaoSabor.setNmSabor(current.get("nmSabor").toString().replace("\"", ""));
                        composicaoSabor.setNmProduto(current.get("nmProd").toString().replace("\"", ""));
                        composicaoSabor.setIdProduto(current.get("tbProductHerba_id").toString().replace("\"", ""));
                        composicaoSabor.setIdCardapio(current.get("tbCardapio_id").toString().replace("\"", ""));
                        composicaoSabor.setIdSKU(current.get("idSKU").toString().replace("\"", ""));
                        composicaoSabor.setStatusCardapio(current.get("stCardapio").toString().replace("\"", ""));

                        // The nested Produto reuses the id and name already copied into the
                        // composition and adds qtdGramas. It is therefore a partial product with
                        // no prices and no state code.
                        Produto produto = new Produto();
                        produto.setId(composicaoSabor.getIdProduto());
                        produto.setNmProd(composicaoSabor.getNmProduto());
                        produto.setGramas(current.get("qtdGramas").toString().replace("\"", ""));

                        composicaoSabor.setProduto(produto);
                        lista.add(composicaoSabor);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;

    }

    /**
     * Lists the partner's menu flavours, each with an id, a name and the stCardapio status string.
     */
    public ArrayList<MeuSabor> obterListaMeusSabores(Context ctx, String partnerId) {
        ArrayList<MeuSabor> lista = new ArrayList<MeuSabor>();
        String[] arguments = new String[2];
        arguments[0] = urlMeusSabores + partnerId;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        MeuSabor meuSabor = new MeuSabor();
                        meuSabor.setId(current.get("id").toString().replace("\"", ""));
                        meuSabor.setNmSabor(current.get("nmSabor").toString().replace("\"", ""));
                        meuSabor.setStCardapio(current.get("stCardapio").toString().replace("\"", ""));
                        lista.add(meuSabor);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Lists shake products for one state code by sending the fixed id=shake search. The mapping is
     * the same as in obterListaProdutos.
     */
    public ArrayList<Produto> obterListaProdutosShake(Context ctx, String uf) {
        ArrayList<Produto> lista = new ArrayList<Produto>();
        String[] arguments = new String[2];
        // For state code MG, the query ends in consulta_nome&id=shake&uf=MG.
        arguments[0] = urlBuscaProdutoShake + "&uf=" + uf;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode jsonNode = mapper.readTree(response);


                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        Produto produto = new Produto();
                        produto.setId(current.get("id").toString().replace("\"", ""));
                        produto.setNmProd(current.get("nmProd").toString().replace("\"", ""));
                        produto.setSku(current.get("sku").toString().replace("\"", ""));
                        produto.setUf(uf);
                        produto.setVlPer25(current.get("vlPer25").toString().replace("\"", ""));
                        produto.setVlPer35(current.get("vlPer35").toString().replace("\"", ""));
                        produto.setVlPer42(current.get("vlPer42").toString().replace("\"", ""));
                        produto.setVlPer50(current.get("vlPer50").toString().replace("\"", ""));
                        produto.setVlPV(current.get("vlPV").toString().replace("\"", ""));
                        produto.setVlVda(current.get("vlVda").toString().replace("\"", ""));
                        lista.add(produto);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Searches products by name within one state code. The mapping matches obterListaProdutosShake
     * and obterListaProdutosAvulso.
     */
    public ArrayList<Produto> obterListaProdutos(Context ctx, String uf, String nomeProduto) {

        ArrayList<Produto> lista = new ArrayList<Produto>();
        String[] arguments = new String[2];
        // Uri.encode percent-encodes the search text, so a name with a space, such as a b, becomes
        // a%20b and passes the URI check. uf is appended unencoded.
        arguments[0] = urlBuscaProduto + Uri.encode(nomeProduto) + "&uf=" + uf;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode jsonNode = mapper.readTree(response);


                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        Produto produto = new Produto();
                        produto.setId(current.get("id").toString().replace("\"", ""));
                        produto.setNmProd(current.get("nmProd").toString().replace("\"", ""));
                        produto.setSku(current.get("sku").toString().replace("\"", ""));
                        produto.setUf(uf);
                        produto.setVlPer25(current.get("vlPer25").toString().replace("\"", ""));
                        produto.setVlPer35(current.get("vlPer35").toString().replace("\"", ""));
                        produto.setVlPer42(current.get("vlPer42").toString().replace("\"", ""));
                        produto.setVlPer50(current.get("vlPer50").toString().replace("\"", ""));
                        produto.setVlPV(current.get("vlPV").toString().replace("\"", ""));
                        produto.setVlVda(current.get("vlVda").toString().replace("\"", ""));
                        lista.add(produto);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;

    }

    /**
     * Lists visits for a partner on one date. Each Visita holds an id, a posting date, a client
     * name and a Total string.
     */
    public ArrayList<Visita> obterListaVisita(Context ctx, String partnerId, String date) {
        ArrayList<Visita> lista = new ArrayList<Visita>();
        String[] arguments = new String[2];
        // The date goes into value= before the partner id, and neither value is encoded.
        arguments[0] = "http://www.backend.example/mobile.php?action=lanctomobile&exe=visitas&value=" + date + "&tbPartner_id=" + partnerId;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();

                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        Visita visita = new Visita();

                        visita.setId(current.get("id").toString().replace("\"", ""));
                        visita.setDtLancto(current.get("dtLancto").toString().replace("\"", ""));
                        visita.setNmCliente(current.get("nmCliente").toString().replace("\"", ""));
                        visita.setTotal(current.get("Total").toString().replace("\"", ""));
                        lista.add(visita);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Returns the saldo text from the cash-balance reply. It returns the string erro when the body
     * is empty, when the reply array has no elements, or when a failure is caught.
     */
    public String verificaSaldoDisponivel(Context ctx, String partnerId) {
        String res = "erro";
        String[] arguments = new String[2];
        arguments[0] = "http://www.backend.example/mobile.php?action=caixa&exe=saldo_caixa&tbPartner_id=" + partnerId;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();

                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        // Each element overwrites res, so with two elements the second one's saldo
                        // is returned. Quotes are stripped as in the list methods, so a JSON
                        // number 150.5 comes back as 150.5.
                        res = current.get("saldo").toString().replace("\"", "");
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;

    }

    /**
     * Returns the status text reported for the partner's cash register. It returns the string nulo
     * when the body is empty, when no element arrives, or when a failure is caught. The caller has
     * to compare the returned text itself.
     */
    public String verificaSeCaixaFoiAberto(Context ctx, String partnerId) {
        String res = "nulo";
        String[] arguments = new String[2];
        arguments[0] = "http://www.backend.example/mobile.php?action=caixa&exe=ocaixa_ta_aberto&tbPartner_id=" + partnerId;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();

                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        // Just as in verificaSaldoDisponivel, the last element's status wins when
                        // the reply holds more than one.
                        res = current.get("status").toString().replace("\"", "");
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;

    }

    /**
     * Lists every payment form for a partner, not only the active ones. The mapping is identical
     * to obterFormasPagamentoAtivo.
     */
    public ArrayList<FormaPagamento> obterFormasPagamento(Context ctx, String partnerId) {
        ArrayList<FormaPagamento> lista = new ArrayList<FormaPagamento>();
        String[] arguments = new String[2];
        arguments[0] = "http://www.backend.example/mobile.php?action=caixa&exe=forma_pagto&tbPartner_id=" + partnerId;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();

                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        FormaPagamento fp = new FormaPagamento();
                        fp.setId(current.get("id").toString().replace("\"", ""));
                        fp.setDsFormaPagto(current.get("dsFormaPagto").toString().replace("\"", ""));
                        fp.setValor(current.get("valor").toString().replace("\"", ""));
                        lista.add(fp);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Lists the partner's cash-flow history. Each HistoricoCaixa holds the withdrawal reason,
     * movement date, opening value, movement value, balance and withdrawal, all as strings.
     */
    public ArrayList<HistoricoCaixa> obterHistoricoCaixa(Context ctx, String partnerId) {
        ArrayList<HistoricoCaixa> lista = new ArrayList<HistoricoCaixa>();
        String[] arguments = new String[2];
        arguments[0] = "http://www.backend.example/mobile.php?action=caixa&exe=fluxo_caixa_hist&tbPartner_id=" + partnerId;

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {

            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();

                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();

                        HistoricoCaixa h = new HistoricoCaixa();
                        h.setDsMotivoSaque(current.get("dsMotivoSaque").toString().replace("\"", ""));
                        h.setDtMovto(current.get("dtMovto").toString().replace("\"", ""));
                        h.setId(current.get("id").toString().replace("\"", ""));
                        h.setVlAbertura(current.get("vlAbertura").toString().replace("\"", ""));
                        h.setVlMovto(current.get("vlMovto").toString().replace("\"", ""));
                        h.setVlSaldo(current.get("vlSaldo").toString().replace("\"", ""));
                        h.setVlSaque(current.get("vlSaque").toString().replace("\"", ""));

                        lista.add(h);
                    }

                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Lists the body measurements of one client under a partner. Each Medida carries tape
     * measurements, weight, an image URL, a nested bioimpedance record and a reformatted date.
     */
    public ArrayList<Medida> obterListaDeMedidas(Context ctx, String partnerId, String idCliente) throws InterruptedException, ExecutionException {
        ArrayList<Medida> lista = new ArrayList<Medida>();
        String[] arguments = new String[2];
        // Both the partner id and the client id are appended unencoded, and the client id goes
        // into tbCliente_id.
        arguments[0] = "http://www.backend.example/mobile.php?action=clientemedidas&exe=retornaTodos&tbPartner_id=" + partnerId + "&tbCliente_id=" + idCliente;
        // The full request URL is logged through MeuLog before the request is sent, so the exact
        // query can be traced.
        MeuLog.getInstance().registrarInformacao(arguments[0]);

        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();

        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {

            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();

                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();

                        Medida m = new Medida();
                        // A MedidaBioimpedancia is built alongside each Medida and attached to it
                        // further down. It holds pairs of current and target readings.
                        MedidaBioimpedancia medidaBioimpedancia = new MedidaBioimpedancia();

                        m.setBusto(current.get("infBusto").toString().replace("\"", ""));
                        m.setCintura(current.get("infCintura").toString().replace("\"", ""));
                        m.setCoxa(current.get("infCoxa").toString().replace("\"", ""));
                        m.setEstomago(current.get("infEstomago").toString().replace("\"", ""));
                        m.setId(current.get("id").toString().replace("\"", ""));
                        m.setPescoco(current.get("infPesc").toString().replace("\"", ""));
                        m.setPeso(current.get("infPeso").toString().replace("\"", ""));
                        m.setQuadril(current.get("infQuadril").toString().replace("\"", ""));

                        m.setUrlImage(current.get("url_atual").toString().replace("\"", ""));

                        // Keys such as MusdeMassNow and ViceralFatNow are looked up exactly as
                        // spelled. Changing a key string here would make get return null for that
                        // key.
                        medidaBioimpedancia.setGorduraCorporalAgora(current.get("perBodyFatNow").toString().replace("\"", ""));
                        medidaBioimpedancia.setGorduraCorporalObjetivo(current.get("perBodyFatTarget").toString().replace("\"", ""));
                        medidaBioimpedancia.setMassaOsseaAgora(current.get("BoneMassNow").toString().replace("\"", ""));
                        medidaBioimpedancia.setMassaOsseaObjetivo(current.get("BoneMassTarget").toString().replace("\"", ""));
                        medidaBioimpedancia.setPerAguaAgora(current.get("perTotBodyWaterNow").toString().replace("\"", ""));
                        medidaBioimpedancia.setPerAguaObjetivo(current.get("perTotBodyWaterTarget").toString().replace("\"", ""));
                        medidaBioimpedancia.setMassaMuscularAgora(current.get("MusdeMassNow").toString().replace("\"", ""));
                        medidaBioimpedancia.setMassaMuscularObjetivo(current.get("MusdeMassTarget").toString().replace("\"", ""));
                        medidaBioimpedancia.setConstituicaoFisicaAgora(current.get("PhysRatingNow").toString().replace("\"", ""));
                        medidaBioimpedancia.setConstituicaoFisicaObjetivo(current.get("PhysRatingTarget").toString().replace("\"", ""));
                        // Daily calorie intake and metabolic age are read only as current values.
                        // No target key is looked up for either of them.
                        medidaBioimpedancia.setDoseDiariaCaloriaAgora(current.get("DailyCalorieIntakeNow").toString().replace("\"", ""));
                        medidaBioimpedancia.setIdadeMetabolicaAgora(current.get("MetabolismAgeNow").toString().replace("\"", ""));
                        medidaBioimpedancia.setGorduraViceralAgora(current.get("ViceralFatNow").toString().replace("\"", ""));
                        medidaBioimpedancia.setGorduraViceralObjetivo(current.get("ViceralFatTarget").toString().replace("\"", ""));

                        String data = current.get("dtMedida").toString().replace("\"", "");

                        m.setMedidaBioimpedancia(medidaBioimpedancia);
                        // yyyy-MM-dd hh:mm:ss -> dd/MM/yyyy
                        if(data.length()>=11){
                            data =  data.substring(0,10);
                            String[] parts  =data.split("-");
                            data = parts[2] + "/" + parts[1] + "/" + parts[0];
                        }
                        m.setData(data);

                        lista.add(m);
                    }

                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return lista;
    }

    /**
     * Lists the partner's card types with their id, name, value, quantity, star count and gift
     * quantity.
     */
    public ArrayList<Cartela> obterListaDeCartelas(Context ctx, String partnerId) throws InterruptedException, ExecutionException {
        ArrayList<Cartela> lista = new ArrayList<Cartela>();
        String[] arguments = new String[2];
        arguments[0] = "http://www.backend.example/mobile.php?action=cartela&exe=retornaTodos&tbPartner_id=" + partnerId;
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();
        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);
            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();

                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();

                        Cartela c = new Cartela();

                        c.setId(current.get("id").toString().replace("\"", ""));
                        c.setNmCartela(current.get("nmCartela").toString().replace("\"", ""));
                        c.setVlCartela(current.get("vlCartela").toString().replace("\"", ""));
                        c.setQtdCartela(current.get("qtdCartela").toString().replace("\"", ""));
                        c.setQtdStar(current.get("qtdStar").toString().replace("\"", ""));
                        // The qtdBinde key is read exactly as spelled and fills the gift quantity.
                        c.setQtdBrinde(current.get("qtdBinde").toString().replace("\"", ""));
                        lista.add(c);
                    }

                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Lists the card entries of every client of a partner through the retornaTodosParceiro action.
     * Each CartelaCliente gets the card, client and payment-method ids together with balance, star
     * and referral counts.
     */
    public ArrayList<CartelaCliente> obterListaLancamentosCartela(Context ctx, String partnerId) {
        ArrayList<CartelaCliente> lista = new ArrayList<CartelaCliente>();
        String[] arguments = new String[2];
        arguments[0] = "http://www.backend.example/mobile.php?action=clientecartela&exe=retornaTodosParceiro&tbPartner_id=" + partnerId;
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();
        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);
            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();

                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();

                        CartelaCliente cc = new CartelaCliente();
                        cc.setIdCartela(current.get("tbCartela_id").toString().replace("\"", ""));
                        cc.setIdCliente(current.get("tbCliente_id").toString().replace("\"", ""));
                        cc.setNmCartela(current.get("nmCartela").toString().replace("\"", ""));
                        cc.setNmPartner(current.get("nmPartner").toString().replace("\"", ""));
                        cc.setNome(current.get("dsName").toString().replace("\"", ""));
                        cc.setQdtSaldo(current.get("qdtSaldo").toString().replace("\"", ""));
                        cc.setQtdCartela(current.get("qtdCartela").toString().replace("\"", ""));
                        cc.setQtdStar(current.get("qtdStar").toString().replace("\"", ""));
                        cc.setStatus(current.get("Status").toString().replace("\"", ""));
                        cc.setTotIndica(current.get("TotIndica").toString().replace("\"", ""));
                        cc.setUrlImage(current.get("url_image").toString().replace("\"", ""));
                        cc.setVlCartela(current.get("vlCartela").toString().replace("\"", ""));
                        cc.setId(current.get("id").toString().replace("\"", ""));
                        cc.setTbFormaPagto_id(current.get("tbFormaPagto_id").toString().replace("\"", ""));
                        lista.add(cc);
                    }

                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Fetches a partner's clients with Top=6 added to the query and builds each Cliente with its
     * contact, profile and height fields.
     */
    public ArrayList<Cliente> obterListaDeClientesDoParceiroSemFotos(Context ctx, String partnerId) {
        ArrayList<Cliente> lista = new ArrayList<Cliente>();
        String[] arguments = new String[2];
        arguments[0] = "http://www.backend.example/mobile.php?action=cliente&exe=retornaTodos&tbPartner_id=" + partnerId + "&Top=6";
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();
        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);
            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();

                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        String dsName = current.get("dsName").toString().replace("\"", "");
                        String url_image = current.get("url_image").toString().replace("\"", "");
                        String Phone = current.get("Phone").toString().replace("\"", "");
                        String dsEmail = current.get("dsEmail").toString().replace("\"", "");
                        String dsCep = current.get("dsCep").toString().replace("\"", "");
                        String dsComplemento = current.get("dsComplemento").toString().replace("\"", "");
                        String stPrimeiraX = current.get("stPrimeiraX").toString().replace("\"", "");
                        String nrQtdEspaco = current.get("nrQtdEspaco").toString().replace("\"", "");
                        String stMotivo = current.get("stMotivo").toString().replace("\"", "");
                        String dtNasc = current.get("dtNasc").toString().replace("\"", "");
                        String dtInicio = current.get("dtInicio").toString().replace("\"", "");
                        String dsComentarios = current.get("dsComentarios").toString().replace("\"", "");
                        String altura = current.get("dsAltura").toString().replace("\"", "");


                        Cliente c1 = new Cliente();

                        // The bitmap is set to null explicitly, so these clients carry only their
                        // image URLs.
                        c1.setBitmap(null);
                        c1.setName(dsName);
                        c1.setUrlImage(url_image);
                        c1.setPhone(Phone);
                        c1.setEmail(dsEmail);
                        c1.setCep(dsCep);
                        c1.setComplemento(dsComplemento);
                        c1.setPrimeiraVez(stPrimeiraX);
                        c1.setNrQtdEspaco(nrQtdEspaco);
                        c1.setMotivo(stMotivo);
                        c1.setDtNasc(dtNasc);
                        c1.setDtInicio(dtInicio);
                        c1.setComentarios(dsComentarios);
                        c1.setId(current.get("id").toString().replace("\"", ""));
                        c1.setAltura(altura);
                        lista.add(c1);
                    }

                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * nomeCliente must not be null, since its length is read first. An empty name requests Top=12
     * with no filter. Any other name requests Top=6 together with an encoded ClienteBusca term.
     */
    public ArrayList<Cliente> obterListaDeClientesDoParceiro(Context ctx, String partnerId, String nomeCliente) throws InterruptedException, ExecutionException {
        ArrayList<Cliente> lista = new ArrayList<Cliente>();
        String[] arguments = new String[2];

        String url;
        if (nomeCliente.length() == 0) {
            url = "http://www.backend.example/mobile.php?action=cliente&exe=retornaTodos&tbPartner_id=" + partnerId + "&Top=12";
        } else {
            // Uri.encode turns a search such as a b into a%20b, so names with spaces still form a
            // valid URI. The partner id stays unencoded.
            url = "http://www.backend.example/mobile.php?action=cliente&exe=retornaTodos&tbPartner_id=" + partnerId + "&Top=6" + "&ClienteBusca=" + Uri.encode(nomeCliente);
        }

        arguments[0] = url;
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();
        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);
            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();

                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        String dsName = current.get("dsName").toString().replace("\"", "");
                        String url_image = current.get("url_image").toString().replace("\"", "");
                        String Phone = current.get("Phone").toString().replace("\"", "");
                        String dsEmail = current.get("dsEmail").toString().replace("\"", "");
                        String dsCep = current.get("dsCep").toString().replace("\"", "");
                        String dsComplemento = current.get("dsComplemento").toString().replace("\"", "");
                        String stPrimeiraX = current.get("stPrimeiraX").toString().replace("\"", "");
                        String nrQtdEspaco = current.get("nrQtdEspaco").toString().replace("\"", "");
                        String stMotivo = current.get("stMotivo").toString().replace("\"", "");
                        String dtNasc = current.get("dtNasc").toString().replace("\"", "");
                        String dtInicio = current.get("dtInicio").toString().replace("\"", "");
                        String dsComentarios = current.get("dsComentarios").toString().replace("\"", "");
                        String altura = current.get("dsAltura").toString().replace("\"", "");


                        // The mapping is the same as in the photo-less variant, except that
                        // setBitmap is not called here.
                        Cliente c = new Cliente();
                        c.setName(dsName);
                        c.setUrlImage(url_image);
                        c.setPhone(Phone);
                        c.setEmail(dsEmail);
                        c.setCep(dsCep);
                        c.setComplemento(dsComplemento);
                        c.setPrimeiraVez(stPrimeiraX);
                        c.setNrQtdEspaco(nrQtdEspaco);
                        c.setMotivo(stMotivo);
                        c.setDtNasc(dtNasc);
                        c.setDtInicio(dtInicio);
                        c.setComentarios(dsComentarios);
                        c.setId(current.get("id").toString().replace("\"", ""));
                        c.setAltura(altura);
                        lista.add(c);
                    }

                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Lists the star-race ranking for a partner. Each Corrida gets the client name, point count,
     * image URL and client id.
     */
    public ArrayList<Corrida> obterListaCorridaEstrelas(Context ctx, String partnerId) throws InterruptedException, ExecutionException {
        ArrayList<Corrida> lista = new ArrayList<Corrida>();
        String[] arguments = new String[2];
        arguments[0] = "http://www.backend.example/mobile.php?action=corridastar&exe=Ranking&tbPartner_id=" + partnerId;
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet requisicao = new HttpGet();
        requisicao.setHeader("Content-Type", "text/plain; charset=utf-8");
        try {
            requisicao.setURI(new URI(arguments[0]));
            HttpResponse resposta = client.execute(requisicao);

            BufferedReader br = new BufferedReader(new InputStreamReader(resposta.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            String response = sb.toString();
            if (response.length() != 0) {
                if (response.startsWith("\uFEFF")) {
                    response = response.substring(1);
                }
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode jsonNode = mapper.readTree(response);

                    for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                        JsonNode current = iter.next();
                        Corrida corrida = new Corrida();
                        corrida.setNome(current.get("dsName").toString().replace("\"", ""));
                        // The qtdPoints value, read from the qtdPontos key, fills the star count,
                        // so stars and points are the same number here.
                        corrida.setQtdEstrelas(current.get("qtdPontos").toString().replace("\"", ""));
                        corrida.setUrlImage(current.get("url_image").toString().replace("\"", ""));
                        corrida.setClientId(current.get("tbCliente_id").toString().replace("\"", ""));
                        lista.add(corrida);
                    }
                } catch (org.codehaus.jackson.JsonProcessingException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lista;
    }

    /**
     * Logs in by fetching the given URL through JsonTask and storing the user data found in the
     * reply. It returns true only if at least one element was stored. Errors from the task
     * propagate to the caller, while JSON errors are only printed.
     */
    public boolean realizaLogin(Context ctx, String url) throws ClientProtocolException, IOException, InterruptedException, ExecutionException {
        boolean resposta = false;

        JsonTask task = new JsonTask();
        String[] params = new String[2];
        params[0] = url;
        // The request runs through JsonTask rather than an inline client, and the string that get
        // returns is used as the body. That result must be non-null, because its length is read
        // next.
        String response = task.execute(params).get();
        if (response.length() != 0) {
            if (response.startsWith("\uFEFF")) {
                response = response.substring(1);
            }
            try {
                ObjectMapper mapper = new ObjectMapper();

                JsonNode jsonNode = mapper.readTree(response);

                // Each element is written to UserDefaults and sets resposta to true. An empty
                // array therefore returns false, and with several elements the last one's data
                // remain stored.
                for (Iterator<JsonNode> iter = jsonNode.iterator(); iter.hasNext();) {
                    JsonNode current = iter.next();
                    // No quote stripping is applied in this loop, so text values keep their JSON
                    // quotes. A dsNome of Ana is stored as "Ana" with the quotes included, unlike
                    // the values produced by the fetch methods above.
                    String dsNome = current.get("dsNome").toString();
                    String dsEmail = current.get("dsEmail").toString();
                    String url_image = current.get("url_image").toString();
                    String partnerId = current.get("tbPartner_id").toString();
                    String uf = current.get("uf").toString();
                    String vlPer = current.get("vlPer").toString();
                    UserDefaults.getInstance().setDadosUsuario(ctx, dsNome, dsEmail, url_image, partnerId, uf, vlPer);
                    resposta = true;
                }
            } catch (org.codehaus.jackson.JsonProcessingException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else if (response.equals("[]")) {
            resposta = false;
        }
        return resposta;
    }
}
