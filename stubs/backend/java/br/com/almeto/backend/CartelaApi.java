// Back-end stand-in module "cartela": card plans (cartela), the clients' cards (clientecartela: sale, recharge,
// removal) and an access on a card (lancto/add). Money follows CaixaApi: a card sold or recharged is a lancto row at
// the plan's price (tipo cartela_venda | cartela_recarga), posted to the partner's open register; an access on a card
// pays nothing (tipo cartela_acesso, vlLancto 0) and takes one access off the card. The stars a plan gives per access (cartela.qtdStar) go into the corridastar ledger.
package br.com.almeto.backend;

import static br.com.almeto.backend.CaixaApi.agora;
import static br.com.almeto.backend.CaixaApi.dinheiro;
import static br.com.almeto.backend.CaixaApi.numero;
import static br.com.almeto.backend.CorridaApi.inteiro;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CartelaApi {

    static final String[] CARTELA = {"id", "nmCartela", "vlCartela", "qtdCartela", "qtdStar", "qtdBinde"};
    static final String[] CARTAO = {"tbCartela_id", "tbCliente_id", "nmCartela", "nmPartner", "dsName", "qdtSaldo", "qtdCartela",
            "qtdStar", "Status", "TotIndica", "url_image", "vlCartela", "id", "tbFormaPagto_id"};

    static void install(Backend b) {
        Db db = b.db;

        // tbPartner_id -> the partner's plans; a removed plan stays for the cards sold with it (stAtivo 0) but is not listed
        b.register("cartela/retornaTodos", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> c : db.where("cartela", "tbPartner_id", r.q("tbPartner_id")))
                if (c.getOrDefault("stAtivo", "1").equals("1")) out.add(Db.pick(c, CARTELA));
            return out;
        });

        // value=id=>,nmCartela,vlCartela,qtdCartela,qtdStar,qtdBinde,tbPartner_id
        b.register("cartela/add", r -> {
            db.insert("cartela", plano(r, Db.row("tbPartner_id", r.v("tbPartner_id"), "stAtivo", "1")));
            return "OK";
        });

        // value as in add, with the plan's id
        b.register("cartela/edit", r -> {
            synchronized (db) {
                Map<String, String> c = CaixaApi.doParceiro(db, "cartela", r.v("id"), r.v("tbPartner_id"));
                if (c == null) return "Cartela não encontrada";
                plano(r, c);
            }
            return "OK";
        });

        // value=id,tbPartner_id
        b.register("cartela/remove", r -> {
            synchronized (db) {
                Map<String, String> c = CaixaApi.doParceiro(db, "cartela", r.v("id"), r.v("tbPartner_id"));
                if (c == null) return "Cartela não encontrada";
                c.put("stAtivo", "0");
            }
            return "OK";
        });

        // tbPartner_id -> every card the partner's clients hold, by client name
        b.register("clientecartela/retornaTodosParceiro", r -> cartoes(db, r.q("tbPartner_id"), false));
        // the same for the cards with no balance left, with their payment method's name
        b.register("clientecartela/retornaTodosRecarga", r -> cartoes(db, r.q("tbPartner_id"), true));

        // value=id=>,tbCartela_id,tbFormaPagto_id,tbCliente_id,qdtSaldo,dtUltVisita,nmFormaPagto; tbPartner_id -> card sold
        b.register("clientecartela/add", r -> {
            String p = r.q("tbPartner_id");
            synchronized (db) {
                Map<String, String> plano = CaixaApi.doParceiro(db, "cartela", r.v("tbCartela_id"), p);
                if (plano == null || CaixaApi.doParceiro(db, "cliente", r.v("tbCliente_id"), p) == null) return "Cartela ou cliente não encontrado";
                Map<String, String> cc = db.insert("clientecartela", Db.row("tbPartner_id", p, "tbCliente_id", r.v("tbCliente_id"),
                        "tbCartela_id", plano.get("id"), "tbFormaPagto_id", r.v("tbFormaPagto_id"), "nmFormaPagto", r.v("nmFormaPagto"),
                        "qdtSaldo", String.valueOf(inteiro(r.v("qdtSaldo"))), "dtUltVisita", ""));
                recebe(db, "cartela_venda", cc, plano);
            }
            return "OK";
        });

        // value=id (the card),tbCartela_id,tbFormaPagto_id,tbCliente_id,qdtSaldo (accesses to add),dtUltVisita,nmFormaPagto; tbPartner_id
        b.register("clientecartela/recarga", r -> {
            synchronized (db) {
                Map<String, String> cc = CaixaApi.doParceiro(db, "clientecartela", r.v("id"), r.q("tbPartner_id"));
                if (cc == null) return "Cartela do cliente não encontrada";
                cc.put("qdtSaldo", String.valueOf(inteiro(cc.get("qdtSaldo")) + inteiro(r.v("qdtSaldo"))));
                recebe(db, "cartela_recarga", cc, db.find("cartela", cc.get("tbCartela_id")));
            }
            return "OK";
        });

        // id -> the card taken from its client
        b.register("clientecartela/removeClienteCartela", r -> db.remove("clientecartela", r.q("id")) ? "OK" : "Cartela do cliente não encontrada");

        // an access on a card: value=id,tbPartner_id,tbCliente_id,nmCliente,dtLanctoid (sic),vlLancto,stIndicado,
        // [tbCliente_id_Ind: who referred],tbCartela_id,tbFormaPagto_id,tbCardapio_id
        b.register("lancto/add", r -> {
            String p = r.v("tbPartner_id");
            synchronized (db) {
                Map<String, String> cc = null;
                for (Map<String, String> c : db.where("clientecartela", "tbCliente_id", r.v("tbCliente_id")))
                    if (cc == null && c.get("tbPartner_id").equals(p) && c.get("tbCartela_id").equals(r.v("tbCartela_id"))
                            && inteiro(c.get("qdtSaldo")) > 0) cc = c;
                if (cc == null) return "Cartela sem saldo";
                cc.put("qdtSaldo", String.valueOf(inteiro(cc.get("qdtSaldo")) - 1));
                cc.put("dtUltVisita", agora());
                db.insert("lancto", Db.row("tipo", "cartela_acesso", "tbPartner_id", p, "tbCaixa_id", CaixaApi.caixaAberta(db, p),
                        "tbCliente_id", cc.get("tbCliente_id"), "nmCliente", r.v("nmCliente"), "tbCartela_id", cc.get("tbCartela_id"),
                        "tbFormaPagto_id", r.v("tbFormaPagto_id"), "tbCardapio_id", r.v("tbCardapio_id"), "stIndicado", r.v("stIndicado"),
                        "tbCliente_id_Ind", r.v("tbCliente_id_Ind"), "vlLancto", "0.00", "dtLancto", agora(), "dtCaixa", CaixaApi.instante()));
                Map<String, String> plano = db.find("cartela", cc.get("tbCartela_id"));
                estrelas(db, p, cc.get("tbCliente_id"), plano == null ? 0 : inteiro(plano.get("qtdStar")), "Acesso na cartela");
            }
            return "OK";
        });
    }

    static Map<String, String> plano(Backend.Request r, Map<String, String> c) {
        c.put("nmCartela", r.v("nmCartela").trim());
        c.put("vlCartela", dinheiro(numero(r.v("vlCartela"))));
        c.put("qtdCartela", String.valueOf(inteiro(r.v("qtdCartela"))));
        c.put("qtdStar", String.valueOf(inteiro(r.v("qtdStar"))));
        c.put("qtdBinde", String.valueOf(inteiro(r.v("qtdBinde"))));
        return c;
    }

    static List<Map<String, String>> cartoes(Db db, String p, boolean semSaldo) {
        Map<String, String> parceiro = db.find("partner", p);
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> cc : db.where("clientecartela", "tbPartner_id", p)) {
            int saldo = inteiro(cc.get("qdtSaldo"));
            if (semSaldo && saldo > 0) continue;
            Map<String, String> plano = db.find("cartela", cc.get("tbCartela_id"));
            Map<String, String> cliente = db.find("cliente", cc.get("tbCliente_id"));
            Map<String, String> row = Db.pick(cc, CARTAO);
            for (String k : new String[] {"nmCartela", "qtdCartela", "qtdStar", "vlCartela"}) row.put(k, plano == null ? "" : plano.get(k));
            row.put("dsName", cliente == null ? "" : cliente.get("dsName"));
            row.put("url_image", cliente == null ? "" : cliente.getOrDefault("url_image", ""));
            row.put("nmPartner", parceiro == null ? "" : parceiro.get("dsNome"));
            row.put("Status", saldo > 0 ? "A" : "N");
            row.put("TotIndica", String.valueOf(db.where("cliente", "tbCliente_id", cc.get("tbCliente_id")).size()));
            if (semSaldo) row.put("dsFormaPagto", CaixaApi.nome(db, "forma_pagto", cc.get("tbFormaPagto_id"), "dsFormaPagto"));
            out.add(row);
        }
        out.sort(Comparator.comparing(row -> row.get("dsName").toLowerCase()));
        return out;
    }

    /** What a card's sale or recharge brings into the partner's open register: the plan's price. */
    static void recebe(Db db, String tipo, Map<String, String> cc, Map<String, String> plano) {
        String p = cc.get("tbPartner_id");
        db.insert("lancto", Db.row("tipo", tipo, "tbPartner_id", p, "tbCaixa_id", CaixaApi.caixaAberta(db, p),
                "tbCliente_id", cc.get("tbCliente_id"), "tbCartela_id", cc.get("tbCartela_id"), "tbFormaPagto_id", cc.get("tbFormaPagto_id"),
                "vlLancto", plano == null ? "0.00" : plano.get("vlCartela"), "dtLancto", agora(), "dtCaixa", CaixaApi.instante()));
    }

    static void estrelas(Db db, String p, String cliente, int qtd, String midia) {
        if (qtd > 0)
            db.insert("corridastar", Db.row("tbPartner_id", p, "tbCliente_id", cliente, "dtCorrida", agora(),
                    "qtdPontos", String.valueOf(qtd), "Midia", midia));
    }
}
