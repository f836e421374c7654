// Back-end stand-in module "cliente": the partner's clients (ClienteFragment, CadastroCliente, QuemIndicou, FillAvulso),
// their measures (Medidas, AdicionarMedidas, DetalheMedida), the photo upload and the stored photos; tables cliente,
// clientemedidas, imagem (path, Base64 bytes).
package br.com.almeto.backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ClienteApi {

    static final String[] CLIENTE = {"dsName", "url_image", "Phone", "dsEmail", "dsCep", "dsComplemento", "stPrimeiraX",
            "nrQtdEspaco", "stMotivo", "dtNasc", "dtInicio", "dsComentarios", "dsAltura", "id"};
    static final String[] MEDIDA = {"infBusto", "infCintura", "infCoxa", "infEstomago", "id", "infPesc", "infPeso", "infQuadril",
            "url_atual", "perBodyFatNow", "perBodyFatTarget", "BoneMassNow", "BoneMassTarget", "perTotBodyWaterNow",
            "perTotBodyWaterTarget", "MusdeMassNow", "MusdeMassTarget", "PhysRatingNow", "PhysRatingTarget",
            "DailyCalorieIntakeNow", "MetabolismAgeNow", "ViceralFatNow", "ViceralFatTarget", "dtMedida"};
    static final String IMAGENS = "http://www.backend.example";

    /** Numbers the stored photos across resets, so a photo's URL never names another photo. */
    private static final AtomicInteger foto = new AtomicInteger();

    static void install(Backend b) {
        Db db = b.db;

        // tbPartner_id, Top, [ClienteBusca] -> the partner's clients whose name contains the text, by name, at most Top
        b.register("cliente/retornaTodos", r -> {
            String busca = r.q("ClienteBusca").toLowerCase();
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> c : db.where("cliente", "tbPartner_id", r.q("tbPartner_id")))
                if (c.getOrDefault("dsName", "").toLowerCase().contains(busca)) out.add(Db.pick(c, CLIENTE));
            out.sort(Comparator.comparing(c -> c.get("dsName").toLowerCase()));
            int top = r.q("Top").isEmpty() ? out.size() : Integer.parseInt(r.q("Top"));
            return out.subList(0, Math.min(top, out.size()));
        });

        // value=id=>,dsName,...,stIndicado=>SIM|NAO,...,tbPartner_id,[tbCliente_id = referrer],dsAltura -> the bare new id
        b.register("cliente/add", r -> {
            Map<String, String> c = new LinkedHashMap<>(Backend.parseValue(r.value()));
            c.put("url_image", "");
            c.put("stPrimeiraX", "SIM".equals(c.get("stIndicado")) ? "1" : "0");
            return db.insert("cliente", c).get("id");
        });

        // id=<id>, value as in add; the stored photo stays, a referrer not sent stays unless now "not referred"
        b.register("cliente/edit", r -> {
            Map<String, String> sent = new LinkedHashMap<>(Backend.parseValue(r.value()));
            synchronized (db) {
                Map<String, String> c = db.find("cliente", r.q("id").isEmpty() ? sent.get("id") : r.q("id"));
                if (c == null) return "Cliente não encontrado";
                sent.remove("id");
                sent.remove("url_image");
                if ("NAO".equals(sent.get("stIndicado"))) sent.put("tbCliente_id", "");
                c.putAll(sent);
                c.put("stPrimeiraX", "SIM".equals(c.get("stIndicado")) ? "1" : "0");
                return c.get("id");
            }
        });

        // POST tbCliente_id=<id> | tbClienteMedidas_id=<id>, form field image = Base64 PNG -> stores it, sets the row's
        // url_image | url_atual, answers that URL
        b.route("/classes/upload_android.php", r -> {
            boolean medida = r.q("tbCliente_id").isEmpty();
            String table = medida ? "clientemedidas" : "cliente";
            String id = medida ? r.q("tbClienteMedidas_id") : r.q("tbCliente_id");
            String imagem = r.q("image");
            synchronized (db) {
                Map<String, String> row = db.find(table, id);
                if (row == null) return "Registro não encontrado";
                if (imagem.isEmpty()) return "Sem imagem";
                Base64.getDecoder().decode(imagem);
                String path = "/img/" + (medida ? "medida_" : "cliente_") + id + "_" + foto.incrementAndGet() + ".png";
                db.insert("imagem", Db.row("path", path, "data", imagem));
                row.put(medida ? "url_atual" : "url_image", IMAGENS + path);
                return IMAGENS + path;
            }
        });

        // the stored photos, at the URLs the upload answered
        b.route("/img/", r -> {
            List<Map<String, String>> found = db.where("imagem", "path", r.path());
            return found.isEmpty() ? null : Base64.getDecoder().decode(found.get(0).get("data"));
        });

        // tbPartner_id, tbCliente_id -> the client's measures, newest first
        b.register("clientemedidas/retornaTodos", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> m : db.where("clientemedidas", "tbCliente_id", r.q("tbCliente_id")))
                if (m.getOrDefault("tbPartner_id", "").equals(r.q("tbPartner_id"))) out.add(Db.pick(m, MEDIDA));
            out.sort(Comparator.comparing((Map<String, String> m) -> m.get("dtMedida"))
                    .thenComparing(m -> Integer.parseInt(m.get("id"))).reversed());
            return out;
        });

        // value=id=>,tbCliente_id,tbPartner_id,dtMedida,infPeso,... -> the bare new id
        b.register("clientemedidas/add", r -> {
            Map<String, String> m = new LinkedHashMap<>(Backend.parseValue(r.value()));
            m.put("url_atual", "");
            return db.insert("clientemedidas", m).get("id");
        });

        // id=<id>, value as in add: changes the keys sent (the photo and the bio-impedance values stay)
        b.register("clientemedidas/edit", r -> {
            Map<String, String> sent = new LinkedHashMap<>(Backend.parseValue(r.value()));
            synchronized (db) {
                Map<String, String> m = db.find("clientemedidas", r.q("id").isEmpty() ? sent.get("id") : r.q("id"));
                if (m == null) return "Medida não encontrada";
                sent.remove("id");
                sent.remove("url_atual");
                m.putAll(sent);
                return m.get("id");
            }
        });

        // id=<id>
        b.register("clientemedidas/remove", r -> db.remove("clientemedidas", r.q("id")) ? "OK" : "Medida não encontrada");
    }
}
