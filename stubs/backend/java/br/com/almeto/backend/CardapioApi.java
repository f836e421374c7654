// Back-end stand-in module "cardapio": the partner's flavours (MeusSabores, ComposicaoSabor, AdicionaSabor and the
// flavour pickers of the accesses); tables cardapio (id, tbPartner_id, nmSabor, stCardapio) and cardapio_item
// (tbCardapio_id, tbProductHerba_id, qtdGramas), products from productherba.
package br.com.almeto.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CardapioApi {

    static void install(Backend b) {
        Db db = b.db;

        // tbPartner_id -> the partner's flavours by name; with tbCardapio_id -> that flavour's ingredients
        b.register("cardapio/retornaTodos", r -> {
            String p = r.q("tbPartner_id");
            List<Map<String, String>> out = new ArrayList<>();
            if (r.q("tbCardapio_id").isEmpty()) {
                for (Map<String, String> c : db.where("cardapio", "tbPartner_id", p)) out.add(Db.pick(c, "id", "nmSabor", "stCardapio"));
                out.sort(Comparator.comparing(c -> c.get("nmSabor").toLowerCase()));
                return out;
            }
            Map<String, String> c = CaixaApi.doParceiro(db, "cardapio", r.q("tbCardapio_id"), p);
            if (c == null) return out;
            for (Map<String, String> i : db.where("cardapio_item", "tbCardapio_id", c.get("id"))) {
                Map<String, String> produto = db.find("productherba", i.get("tbProductHerba_id"));
                out.add(Db.row("nmSabor", c.get("nmSabor"), "nmProd", produto == null ? "" : produto.get("nmProd"),
                        "tbProductHerba_id", i.get("tbProductHerba_id"), "tbCardapio_id", c.get("id"),
                        "idSKU", produto == null ? "" : produto.get("sku"), "stCardapio", c.get("stCardapio"), "qtdGramas", i.get("qtdGramas")));
            }
            return out;
        });

        // POST value=id,nmSabor,tbPartner_id,stCardapio; form array_id_produtos=[id,...], qtd_gramas=[g,...] -> the new id
        b.register("cardapio/addSabor", r -> {
            if (r.v("nmSabor").trim().isEmpty()) return "Informe o nome do sabor";
            List<String> produtos = lista(r.q("array_id_produtos")), gramas = lista(r.q("qtd_gramas"));
            synchronized (db) {
                Map<String, String> c = db.insert("cardapio", Db.row("tbPartner_id", r.v("tbPartner_id"), "nmSabor", r.v("nmSabor").trim(),
                        "stCardapio", r.v("stCardapio").isEmpty() ? "A" : r.v("stCardapio")));
                for (int i = 0; i < produtos.size(); i++)
                    db.insert("cardapio_item", Db.row("tbCardapio_id", c.get("id"), "tbProductHerba_id", produtos.get(i),
                            "qtdGramas", i < gramas.size() ? gramas.get(i) : ""));
                return c.get("id");
            }
        });

        // tbCardapio_id, tbPartner_id -> the flavour and its ingredients removed
        b.register("cardapio/remove", r -> {
            synchronized (db) {
                Map<String, String> c = CaixaApi.doParceiro(db, "cardapio", r.q("tbCardapio_id"), r.q("tbPartner_id"));
                if (c == null) return "Sabor não encontrado";
                for (Map<String, String> i : db.where("cardapio_item", "tbCardapio_id", c.get("id"))) db.remove("cardapio_item", i.get("id"));
                db.remove("cardapio", c.get("id"));
            }
            return "OK";
        });
    }

    /** "[a,b, c]" -> [a, b, c]; "[]" -> [] */
    static List<String> lista(String s) {
        List<String> out = new ArrayList<>();
        String dentro = s.trim().replaceAll("^\\[|\\]$", "").trim();
        if (dentro.isEmpty()) return out;
        for (String item : dentro.split(",", -1)) out.add(item.trim());
        return out;
    }
}
