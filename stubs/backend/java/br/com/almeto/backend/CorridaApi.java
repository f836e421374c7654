// Back-end stand-in module "corridastar": the star race (CorridaEstrelas*, PontuarEstrelas, ResgateActivity,
// ConsultaClienteResgate), tables corridastar (points given) and resgate (points redeemed); clients from table cliente.
// A client's balance is the sum of its corridastar.qtdPontos minus the sum of its resgate.qtdResgate.
// The QR code a client shows holds its redeem URL (the app fetches it as given):
//     http://www.backend.example/mobile.php?action=corridastar&exe=qrcode&tbCliente_id=C&tbPartner_id=P
package br.com.almeto.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CorridaApi {

    static void install(Backend b) {
        Db db = b.db;

        // tbPartner_id -> [{dsName, qtdPontos, url_image, tbCliente_id}]: the partner's clients that have points, by balance, highest first
        b.register("corridastar/Ranking", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> c : db.where("cliente", "tbPartner_id", r.q("tbPartner_id"))) {
                if (db.where("corridastar", "tbCliente_id", c.get("id")).isEmpty()) continue;
                Map<String, String> row = Db.pick(c, "dsName", "qtdPontos", "url_image", "tbCliente_id");
                row.put("qtdPontos", String.valueOf(saldo(db, c.get("id"))));
                row.put("tbCliente_id", c.get("id"));
                out.add(row);
            }
            out.sort((x, y) -> Integer.parseInt(y.get("qtdPontos")) - Integer.parseInt(x.get("qtdPontos")));
            return out;
        });

        // value=id,dtCorrida,qtdPontos,tbCliente_id,Midia (no partner is sent: the client's) -> points stored, "OK"
        b.register("corridastar/add", r -> {
            Map<String, String> c = db.find("cliente", r.v("tbCliente_id"));
            if (c == null) return "Cliente não encontrado";
            db.insert("corridastar", Db.row("tbPartner_id", c.get("tbPartner_id"), "tbCliente_id", c.get("id"),
                    "dtCorrida", r.v("dtCorrida").isEmpty() ? CaixaApi.agora() : r.v("dtCorrida"),
                    "qtdPontos", String.valueOf(inteiro(r.v("qtdPontos"))), "Midia", r.v("Midia")));
            return "OK";
        });

        // value=id (the client's id),dtResgate,qtdPontos (the balance shown),qtdResgate; tbPartner_id -> "OK", refused above the balance
        b.register("corridastar/resgate", r -> {
            synchronized (db) {
                Map<String, String> c = db.find("cliente", r.v("id"));
                if (c == null || !c.get("tbPartner_id").equals(r.q("tbPartner_id"))) return "Cliente não encontrado";
                int qtd = inteiro(r.v("qtdResgate"));
                if (qtd <= 0 || qtd > saldo(db, c.get("id"))) return "Quantidade superior ao saldo";
                db.insert("resgate", Db.row("tbPartner_id", c.get("tbPartner_id"), "tbCliente_id", c.get("id"),
                        "dtResgate", r.v("dtResgate").isEmpty() ? CaixaApi.agora() : r.v("dtResgate"),
                        "qtdPontos", r.v("qtdPontos"), "qtdResgate", String.valueOf(qtd)));
                return "OK";
            }
        });

        // the redeem URL of a client's QR code: tbCliente_id, tbPartner_id -> [{id, tbCliente_id, dsName, url_image, qtdPontos}]
        // (id: the client's, as the redeem request sends it); no such client of that partner -> []
        b.register("corridastar/qrcode", r -> {
            Map<String, String> c = db.find("cliente", r.q("tbCliente_id"));
            if (c == null || !c.get("tbPartner_id").equals(r.q("tbPartner_id"))) return List.of();
            Map<String, String> row = Db.pick(c, "id", "tbCliente_id", "dsName", "url_image", "qtdPontos");
            row.put("tbCliente_id", c.get("id"));
            row.put("qtdPontos", String.valueOf(saldo(db, c.get("id"))));
            return List.of(row);
        });
    }

    static int saldo(Db db, String cliente) {
        int total = 0;
        for (Map<String, String> p : db.where("corridastar", "tbCliente_id", cliente)) total += inteiro(p.get("qtdPontos"));
        for (Map<String, String> p : db.where("resgate", "tbCliente_id", cliente)) total -= inteiro(p.get("qtdResgate"));
        return total;
    }

    static int inteiro(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
