// Back-end stand-in module "lancamento": accesses paid at the desk (AcessoSilvia/RegistraAcessoSilvia, AcessoAvulso,
// AcessoRetro), packaged-product sales (FinalizaVenda) and the day's visits (ListaVisita). Every one is a lancto row
// (tipo avulso | retro | produto) holding the keys the app sent, with vlLancto as a number and tbCaixa_id = the
// partner's open register (a retroactive access only when its date is today). Stars given with an access
// (qtdEstrelas) go to the client's star-race points (table corridastar).
package br.com.almeto.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LancamentoApi {

    /** The lancto kinds that are a visit of the club (a card access included). */
    static final List<String> ACESSOS = List.of("avulso", "retro", "cartela_acesso");

    static void install(Backend b) {
        Db db = b.db;

        // value=id,tbPartner_id,tbCliente_id,Phone,nmCliente,dtLancto|dtLanctoid,vlLancto,tbFormaPagto_id,stFiado,stIndicado,
        // [tbCliente_id_Ind,phone,email],[tbCardapio_id,nmFormaPagto,qtdEstrelas] -> an access of today
        // (tbCliente_id "": a walk-in not on file, who becomes a client from nmCliente and Phone; an id not on file: an error)
        b.register("lanctoavulsomobile/add", r -> {
            Map<String, String> valores = new LinkedHashMap<>(Backend.parseValue(r.value()));
            synchronized (db) {
                if (r.v("tbCliente_id").isEmpty())
                    valores.put("tbCliente_id", db.insert("cliente", Db.row("tbPartner_id", r.v("tbPartner_id"), "dsName", r.v("nmCliente"),
                            "Phone", r.v("Phone"), "url_image", "", "stIndicado", r.v("stIndicado"),
                            "stPrimeiraX", "SIM".equals(r.v("stIndicado")) ? "1" : "0", "tbCliente_id", r.v("tbCliente_id_Ind"),
                            "stMotivo", "A", "dtInicio", CaixaApi.agora())).get("id"));
                else if (db.find("cliente", r.v("tbCliente_id")) == null) return "Cliente não encontrado";
                return lancamento(db, valores, "avulso").get("id");
            }
        });

        // value=id,tbPartner_id,tbCliente_id,nmCliente,dtLancto (yyyy-MM-dd HH:mm:ss),vlLancto,tbFormaPagto_id,stFiado,
        // nmFormaPagto,qtdEstrelas,tbCardapio_id -> an access of that date (of a client on file)
        b.register("lanctoavulsomobileretro/add", r -> {
            if (r.v("dtLancto").isEmpty()) return "Informe a data do acesso";
            if (db.find("cliente", r.v("tbCliente_id")) == null) return "Cliente não encontrado";
            return lancamento(db, Backend.parseValue(r.value()), "retro").get("id");
        });

        // one cart item: value=id,tbPartner_id,tbCliente_id,Phone,nmCliente,dtLanctoid,vlLancto,tbFormaPagto_id,stFiado,
        // stIndicado,tbProductHerba_id,qtdProd,vlPer,vlPV,vlEnd,vlCusto
        b.register("lanctomobile/add", r -> lancamento(db, Backend.parseValue(r.value()), "produto").get("id"));

        // value=<yyyy-MM-dd>, tbPartner_id -> the visits of that day in time order; Total = their count, in every row
        b.register("lanctomobile/visitas", r -> {
            List<Map<String, String>> visitas = new ArrayList<>();
            for (Map<String, String> l : db.where("lancto", "tbPartner_id", r.q("tbPartner_id")))
                if (ACESSOS.contains(l.getOrDefault("tipo", "")) && l.getOrDefault("dtLancto", "").startsWith(r.value() + " "))
                    visitas.add(l);
            visitas.sort(Comparator.comparing(l -> l.get("dtLancto")));
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> l : visitas) {
                String nome = l.getOrDefault("nmCliente", "");
                if (nome.isEmpty()) nome = CaixaApi.nome(db, "cliente", l.get("tbCliente_id"), "dsName");
                out.add(Db.row("id", l.get("id"), "dtLancto", l.get("dtLancto"), "nmCliente", nome, "Total", "" + visitas.size()));
            }
            return out;
        });
    }

    /** Stores a lancto of this kind from the value sent; today's receipts go to the partner's open register. */
    static Map<String, String> lancamento(Db db, Map<String, String> valores, String tipo) {
        Map<String, String> l = new LinkedHashMap<>(valores);
        l.remove("id");
        l.remove("dtLanctoid");
        String partner = l.getOrDefault("tbPartner_id", "");
        l.put("tipo", tipo);
        if (l.getOrDefault("dtLancto", "").isEmpty()) l.put("dtLancto", CaixaApi.agora());
        l.put("vlLancto", CaixaApi.dinheiro(CaixaApi.numero(l.getOrDefault("vlLancto", ""))));
        synchronized (db) {
            l.put("tbCaixa_id", l.get("dtLancto").startsWith(CaixaApi.hoje()) ? CaixaApi.caixaAberta(db, partner) : "");
            l.put("dtCaixa", CaixaApi.instante());
            Map<String, String> stored = db.insert("lancto", l);
            int estrelas = CorridaApi.inteiro(l.getOrDefault("qtdEstrelas", ""));
            if (estrelas > 0 && db.find("cliente", l.getOrDefault("tbCliente_id", "")) != null)
                db.insert("corridastar", Db.row("tbPartner_id", partner, "tbCliente_id", l.get("tbCliente_id"),
                        "dtCorrida", l.get("dtLancto"), "qtdPontos", "" + estrelas, "Midia", "Acesso"));
            return stored;
        }
    }
}
