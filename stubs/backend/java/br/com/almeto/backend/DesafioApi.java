// Back-end stand-in module "desafio" / "desafiovip": coaching requests (CoachPendenteActivity, CoachRespondeActivity) and
// wellness-survey bookings (ConsultaPesquisaActivity). Both are made by the clients' app, so seed.json holds a few:
// table agenda (a request: tbPartner_id, tbCliente_id, tbAtividade_id, dsConsumo, stRespondido N|S), its answers in
// table coach, and table desafiovip (a booking: tbPartner_id, dtDesafio yyyy-MM-dd, hrMelhor, nmPreCli, Phone).
package br.com.almeto.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DesafioApi {

    static void install(Backend b) {
        Db db = b.db;

        // tbPartner_id -> the unanswered requests: [{tbAgenda_id, tbAtividade_id, dsConsumo, Nome (activity), dsName, url_image, tbCliente_id}]
        b.register("desafio/list_wait_choach", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> a : db.where("agenda", "tbPartner_id", r.q("tbPartner_id"))) {
                if (a.getOrDefault("stRespondido", "").equals("S")) continue;
                Map<String, String> c = db.find("cliente", a.get("tbCliente_id"));
                Map<String, String> row = Db.pick(a, "tbAgenda_id", "tbAtividade_id", "dsConsumo", "Nome", "dsName", "url_image", "tbCliente_id");
                row.put("tbAgenda_id", a.get("id"));
                row.put("Nome", Db.pick(db.find("atividade", a.get("tbAtividade_id")), "Nome").get("Nome"));
                row.putAll(Db.pick(c, "dsName", "url_image"));
                out.add(row);
            }
            return out;
        });

        // value=id,dsCoach,dtCoach,tbPartner_id,tbAtividade_id,tbCliente_id,tbAgenda_id,tbNotify_id -> answer stored, request answered, "OK"
        b.register("desafio/add_coach", r -> {
            synchronized (db) {
                Map<String, String> a = db.find("agenda", r.v("tbAgenda_id"));
                if (a == null || !a.get("tbPartner_id").equals(r.v("tbPartner_id"))) return "Pedido não encontrado";
                db.insert("coach", Db.row("tbAgenda_id", a.get("id"), "tbAtividade_id", r.v("tbAtividade_id"),
                        "tbCliente_id", r.v("tbCliente_id"), "tbPartner_id", r.v("tbPartner_id"), "dsCoach", r.v("dsCoach"),
                        "dtCoach", r.v("dtCoach").isEmpty() ? CaixaApi.agora() : r.v("dtCoach"), "tbNotify_id", r.v("tbNotify_id")));
                a.put("stRespondido", "S");
                return "OK";
            }
        });

        // data (yyyy-MM-dd), tbPartner_id -> that day's bookings, by time: [{dtDesafio (dd/MM/yyyy), hrMelhor, nmPreCli, Phone, TotalPesquisa (their count)}]
        b.register("desafiovip/list_vist_desafio", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> d : db.where("desafiovip", "tbPartner_id", r.q("tbPartner_id")))
                if (d.get("dtDesafio").startsWith(r.q("data"))) out.add(Db.pick(d, "dtDesafio", "hrMelhor", "nmPreCli", "Phone", "TotalPesquisa"));
            out.sort((x, y) -> x.get("hrMelhor").compareTo(y.get("hrMelhor")));
            for (Map<String, String> row : out) {
                row.put("dtDesafio", CaixaApi.ddMMyyyy(row.get("dtDesafio")));
                row.put("TotalPesquisa", String.valueOf(out.size()));
            }
            return out;
        });
    }
}
