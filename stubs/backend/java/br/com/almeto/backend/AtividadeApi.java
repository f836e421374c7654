// Back-end stand-in module "atividade": the partner's activities (AtividadeActivity, CriarAtividadeActivity,
// EditaAtividadeActivity), table atividade (tbPartner_id, Nome, stStatus, vlDiario, vlIntervalo, dtAtividade yyyy-MM-dd).
package br.com.almeto.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AtividadeApi {

    static void install(Backend b) {
        Db db = b.db;

        // tbPartner_id -> [{id, dtAtividade (dd/MM/yyyy: the edit screen puts it in a dd/MM/yyyy field), Nome, vlIntervalo, vlDiario}]
        b.register("atividade/atividade_em", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> a : db.where("atividade", "tbPartner_id", r.q("tbPartner_id"))) {
                Map<String, String> row = Db.pick(a, "id", "dtAtividade", "Nome", "vlIntervalo", "vlDiario");
                row.put("dtAtividade", CaixaApi.ddMMyyyy(row.get("dtAtividade")));
                out.add(row);
            }
            return out;
        });

        // value=id,Nome,stStatus,tbPartner_id,vlDiario,vlIntervalo,dtAtividade: empty id -> a new activity, else that one updated; "OK"
        b.register("atividade/add", r -> {
            synchronized (db) {
                Map<String, String> a = db.find("atividade", r.v("id"));
                if (!r.v("id").isEmpty() && (a == null || !a.get("tbPartner_id").equals(r.v("tbPartner_id"))))
                    return "Atividade não encontrada";
                if (a == null) a = db.insert("atividade", Db.row("tbPartner_id", r.v("tbPartner_id")));
                for (String k : new String[]{"Nome", "stStatus", "vlDiario", "vlIntervalo", "dtAtividade"}) a.put(k, r.v(k));
                return "OK";
            }
        });

        // id, tbPartner_id -> deleted, "OK"
        b.register("atividade/remove", r -> {
            synchronized (db) {
                Map<String, String> a = db.find("atividade", r.q("id"));
                if (a == null || !a.get("tbPartner_id").equals(r.q("tbPartner_id"))) return "Atividade não encontrada";
                db.remove("atividade", a.get("id"));
                return "OK";
            }
        });
    }
}
