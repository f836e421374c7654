// Back-end stand-in module "produto": the product catalogue (table productherba, seeded, by uf; stAvulso "1" = sold
// loose) and loose-product sales (table productavulso, posted to the partner's open register). A product's price at
// a discount level NN (vlPerNN, 25|35|42|50) is its sale price vlVda less NN%.
package br.com.almeto.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProdutoApi {

    static final int[] NIVEIS = {25, 35, 42, 50};

    static void install(Backend b) {
        Db db = b.db;

        // id=<text in the name> (id=shake: the shake products), uf -> products of that uf
        b.register("productherba/consulta_nome", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> p : db.where("productherba", "uf", r.q("uf")))
                if (p.get("nmProd").toLowerCase().contains(r.q("id").toLowerCase())) out.add(produto(p));
            return out;
        });

        // uf -> the products of that uf sold loose
        b.register("productherba/consulta_prod_avulso", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> p : db.where("productherba", "uf", r.q("uf")))
                if (p.getOrDefault("stAvulso", "").equals("1")) out.add(produto(p));
            return out;
        });

        // value=id,dtLancto,tbCliente_id,tbPartner_id,tbFormaPagto_id,tbProductHerba_id,qtdUnit,vlUnit,vlVda,vlTotal -> the new id
        b.register("productavulso/add", r -> {
            Map<String, String> v = new LinkedHashMap<>(Backend.parseValue(r.value()));
            v.remove("id");
            if (db.find("productherba", v.getOrDefault("tbProductHerba_id", "")) == null) return "Produto não encontrado";
            if (v.getOrDefault("dtLancto", "").isEmpty()) v.put("dtLancto", CaixaApi.agora());
            v.put("vlVda", CaixaApi.dinheiro(CaixaApi.numero(v.getOrDefault("vlVda", ""))));
            v.put("vlTotal", CaixaApi.dinheiro(CaixaApi.numero(v.getOrDefault("vlTotal", ""))));
            synchronized (db) {
                v.put("tbCaixa_id", CaixaApi.caixaAberta(db, v.getOrDefault("tbPartner_id", "")));
                v.put("dtCaixa", CaixaApi.instante());
                return db.insert("productavulso", v).get("id");
            }
        });
    }

    static Map<String, String> produto(Map<String, String> p) {
        Map<String, String> out = Db.pick(p, "id", "nmProd", "sku", "vlPer25", "vlPer35", "vlPer42", "vlPer50", "vlPV", "vlVda");
        double venda = CaixaApi.numero(p.get("vlVda"));
        for (int nivel : NIVEIS) out.put("vlPer" + nivel, CaixaApi.dinheiro(venda * (100 - nivel) / 100));
        return out;
    }
}
