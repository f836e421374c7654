// Back-end stand-in module "acesso": partner login (LoginActivity) and sign-up (CadastroActivity), table partner.
package br.com.almeto.backend;

import java.util.List;
import java.util.Map;

public class AcessoApi {

    static void install(Backend b) {
        Db db = b.db;

        // email, pw -> [{dsNome, dsEmail, url_image, tbPartner_id, uf, vlPer}]; no match -> empty body
        b.register("acesso/verificaLoginDevice", r -> {
            Map<String, String> p = byEmail(db, r.q("email"));
            String pw = p == null ? "" : p.getOrDefault("pw", "");
            if (pw.isEmpty() || !pw.equals(r.q("pw"))) return null;
            Map<String, String> out = Db.pick(p, "dsNome", "dsEmail", "url_image", "tbPartner_id", "uf", "vlPer");
            out.put("tbPartner_id", p.get("id"));
            return List.of(out);
        });

        // value=dsNome,dsEmail,dsPhone,dsCEP,idDistribuidor,codPromocional,uf,vlPer -> new partner (no password yet), "OK"
        b.register("acesso/cadastro", r -> {
            synchronized (db) {
                if (byEmail(db, r.v("dsEmail")) != null) return "Email já cadastrado";
                Map<String, String> p = Db.row("dsNome", r.v("dsNome"), "dsEmail", r.v("dsEmail").trim(), "pw", "",
                        "url_image", "", "uf", r.v("uf"), "vlPer", r.v("vlPer"), "dsPhone", r.v("dsPhone"),
                        "dsCEP", r.v("dsCEP"), "idDistribuidor", r.v("idDistribuidor"), "codPromocional", r.v("codPromocional"));
                db.insert("partner", p);
                return "OK";
            }
        });
    }

    private static Map<String, String> byEmail(Db db, String email) {
        for (Map<String, String> p : db.table("partner"))
            if (p.getOrDefault("dsEmail", "").equalsIgnoreCase(email.trim())) return p;
        return null;
    }
}
