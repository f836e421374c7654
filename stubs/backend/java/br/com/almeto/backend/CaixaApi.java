// Back-end stand-in module "caixa": the cash register (caixa, saque), payment methods (forma_pagto), the cost of
// one access (custo), invites (convite) and tours (tour), and the day's loose-product sales list (productavulso).
// A register's balance = its opening value (caixa.vlLancto) + the receipts posted to it (lancto.vlLancto and
// productavulso.vlTotal rows whose tbCaixa_id is its id) - its withdrawals (saque.vlSaque). Areas that take money
// insert those rows with tbCaixa_id = caixaAberta(db, partner) and dtCaixa = instante(), the moment the receipt
// reached the register (the app's dtLancto may be a bare date). A save for a partner no longer on file answers
// "Parceiro não encontrado".
package br.com.almeto.backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CaixaApi {

    static final DateTimeFormatter DATA_HORA = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter INSTANTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
    static final String[] DIAS = {"Segunda-feira", "Terça-feira", "Quarta-feira", "Quinta-feira", "Sexta-feira", "Sábado", "Domingo"};

    static void install(Backend b) {
        Db db = b.db;

        // status of the partner's register: OK when one opened today is still open, else NAO (always one row)
        b.register("caixa/ocaixa_ta_aberto", r -> {
            Map<String, String> c = db.find("caixa", caixaAberta(db, r.q("tbPartner_id")));
            boolean hoje = c != null && c.get("dtLancto").startsWith(hoje());
            return List.of(Db.row("status", hoje ? "OK" : "NAO"));
        });

        // closes a register left open on an earlier day; VL_Transf = the balance of the last register (always one row)
        b.register("caixa/fechamento_caixa", r -> {
            String p = r.q("tbPartner_id");
            synchronized (db) {
                Map<String, String> c = db.find("caixa", caixaAberta(db, p));
                if (c != null && !c.get("dtLancto").startsWith(hoje())) c.put("dtFechamento", agora());
            }
            Map<String, String> ultimo = ultimoCaixa(db, p);
            return List.of(Db.row("VL_Transf", dinheiro(ultimo == null ? 0 : saldo(db, ultimo, null))));
        });

        // opens a register: value=id,dtLancto,vlLancto,tbFormaPagto_id,tbPartner_id (closes any other still open)
        b.register("caixa/add", r -> {
            String p = r.v("tbPartner_id");
            if (db.find("partner", p) == null) return "Parceiro não encontrado";
            synchronized (db) {
                for (Map<String, String> c : db.where("caixa", "tbPartner_id", p))
                    if (c.getOrDefault("dtFechamento", "").isEmpty()) c.put("dtFechamento", agora());
                db.insert("caixa", Db.row("tbPartner_id", p, "dtLancto", r.v("dtLancto").isEmpty() ? agora() : r.v("dtLancto"),
                        "vlLancto", dinheiro(numero(r.v("vlLancto"))), "tbFormaPagto_id", r.v("tbFormaPagto_id"), "dtFechamento", ""));
            }
            return "OK";
        });

        b.register("caixa/saldo_caixa", r -> {
            Map<String, String> c = ultimoCaixa(db, r.q("tbPartner_id"));
            return List.of(Db.row("saldo", dinheiro(c == null ? 0 : saldo(db, c, null))));
        });

        // withdrawal from the last register: reply exactly OK, or the message the app shows
        b.register("caixa/saque_caixa", r -> {
            double valor = numero(r.q("vlSaque"));
            if (!(valor > 0)) return "Informe um valor de saque maior que zero.";
            synchronized (db) {
                Map<String, String> c = ultimoCaixa(db, r.q("tbPartner_id"));
                double saldo = c == null ? 0 : saldo(db, c, null);
                if (valor > saldo + 0.005) return "Saldo insuficiente para o saque. Saldo disponível: R$" + dinheiro(saldo);
                db.insert("saque", Db.row("tbPartner_id", r.q("tbPartner_id"), "tbCaixa_id", c.get("id"), "dtMovto", agora(),
                        "vlSaque", dinheiro(valor), "dsMotivoSaque", r.q("dsMotivoSaque")));
            }
            return "OK";
        });

        // one row per movement of each register (opening, withdrawals, closing), newest first; vlMovto = receipts
        // of the register up to the movement, vlSaldo = its balance after it; id = the withdrawal's, else the register's
        b.register("caixa/fluxo_caixa_hist", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> c : db.where("caixa", "tbPartner_id", r.q("tbPartner_id"))) {
                List<Map<String, String>> movimentos = new ArrayList<>();
                movimentos.add(Db.row("id", c.get("id"), "dsMotivoSaque", "Abertura do caixa", "dtMovto", c.get("dtLancto"), "vlSaque", "0.00"));
                for (Map<String, String> s : db.where("saque", "tbCaixa_id", c.get("id")))
                    movimentos.add(Db.row("id", s.get("id"), "dsMotivoSaque", s.get("dsMotivoSaque"), "dtMovto", s.get("dtMovto"), "vlSaque", s.get("vlSaque")));
                if (!c.getOrDefault("dtFechamento", "").isEmpty())
                    movimentos.add(Db.row("id", c.get("id"), "dsMotivoSaque", "Fechamento do caixa", "dtMovto", c.get("dtFechamento"), "vlSaque", "0.00"));
                movimentos.sort(Comparator.comparing(m -> m.get("dtMovto")));
                for (Map<String, String> m : movimentos) {
                    m.put("vlAbertura", c.get("vlLancto"));
                    m.put("vlMovto", dinheiro(recebido(db, c.get("id"), m.get("dtMovto"))));
                    m.put("vlSaldo", dinheiro(saldo(db, c, m.get("dtMovto"))));
                    out.add(Db.pick(m, "id", "dsMotivoSaque", "dtMovto", "vlAbertura", "vlMovto", "vlSaldo", "vlSaque"));
                }
            }
            out.sort(Comparator.comparing(m -> m.get("dtMovto")));
            Collections.reverse(out);
            return out;
        });

        // accesses of the day (Data) against the cost of one access: green when the access brought in at least the cost
        b.register("caixa/red_green", r -> {
            String p = r.q("tbPartner_id"), dia = r.q("Data");
            List<Map<String, String>> custos = db.where("custo", "tbPartner_id", p);
            double custo = custos.isEmpty() ? 0 : numero(custos.get(0).get("vlCusto"));
            int total = 0, verde = 0;
            for (Map<String, String> l : db.where("lancto", "tbPartner_id", p)) {
                String tipo = l.getOrDefault("tipo", "");
                if (!l.getOrDefault("dtLancto", "").startsWith(dia) || !List.of("avulso", "retro", "cartela_acesso").contains(tipo)) continue;
                total++;
                if (valorAcesso(db, l) >= custo) verde++;
            }
            if (total == 0) return List.of();
            String semana = DIAS[LocalDate.parse(dia).getDayOfWeek().getValue() - 1];
            return List.of(Db.row("diaSemana", semana, "TotalAcessos", "" + total, "TotalGreen", "" + verde, "TotalRed", "" + (total - verde)));
        });

        b.register("caixa/forma_pagto", r -> formas(db, r.q("tbPartner_id"), false));
        b.register("caixa/forma_pagto_ativo", r -> formas(db, r.q("tbPartner_id"), true));

        b.register("caixa/addFormaPagto", r -> {
            if (db.find("partner", r.q("tbPartner_id")) == null) return "Parceiro não encontrado";
            db.insert("forma_pagto", Db.row("tbPartner_id", r.q("tbPartner_id"), "dsFormaPagto", r.v("dsFormaPagto"),
                    "valor", dinheiro(numero(r.v("valor"))), "stAtivo", "1"));
            return "OK";
        });

        b.register("caixa/editFormaPagto", r -> {
            synchronized (db) {
                Map<String, String> f = doParceiro(db, "forma_pagto", r.q("id"), r.q("tbPartner_id"));
                if (f == null) return "Forma de pagamento não encontrada";
                f.put("dsFormaPagto", r.v("dsFormaPagto"));
                f.put("valor", dinheiro(numero(r.v("valor"))));
            }
            return "OK";
        });

        b.register("caixa/removeFormaPagto", r -> {
            if (doParceiro(db, "forma_pagto", r.q("id"), r.q("tbPartner_id")) == null) return "Forma de pagamento não encontrada";
            db.remove("forma_pagto", r.q("id"));
            return "OK";
        });

        b.register("custo/retornaTodos", r -> pickAll(db.where("custo", "tbPartner_id", r.q("tbPartner_id")), "id", "vlCusto"));

        b.register("custo/add", r -> {
            db.insert("custo", Db.row("tbPartner_id", r.v("tbPartner_id"), "vlCusto", dinheiro(numero(r.v("vlCusto"))),
                    "dtCusto", r.v("dtCusto").isEmpty() ? agora() : r.v("dtCusto")));
            return "OK";
        });

        b.register("custo/edit", r -> {
            synchronized (db) {
                Map<String, String> c = doParceiro(db, "custo", r.q("id"), r.q("tbPartner_id"));
                if (c == null) return "Custo não encontrado";
                c.put("vlCusto", dinheiro(numero(r.v("vlCusto"))));
            }
            return "OK";
        });

        // value=id,qtdConvite,dtConvite(yyyy-MM-dd HH:mm:ss),tbPartner_id,dsCampanha
        b.register("convite/add", r -> {
            if (db.find("partner", r.v("tbPartner_id")) == null) return "Parceiro não encontrado";
            db.insert("convite", Db.row("tbPartner_id", r.v("tbPartner_id"), "dtConvite", r.v("dtConvite"),
                    "qtdConvite", r.v("qtdConvite"), "dsCampanha", r.v("dsCampanha")));
            return "OK";
        });

        // the day's invites, newest first; dates as dd/MM/yyyy (the app puts them back into its date field)
        b.register("convite/convites_em", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> c : doDia(db, "convite", "dtConvite", r))
                out.add(Db.row("id", c.get("id"), "dtConvite", ddMMyyyy(c.get("dtConvite")), "qtdConvite", c.get("qtdConvite"),
                        "dsCampanha", c.get("dsCampanha")));
            return out;
        });

        // the partner's campaigns, one per name (its latest invite row), newest first
        b.register("convite/lista_campanha", r -> {
            Map<String, Map<String, String>> porNome = new LinkedHashMap<>();
            List<Map<String, String>> convites = db.where("convite", "tbPartner_id", r.q("tbPartner_id"));
            for (int i = convites.size() - 1; i >= 0; i--) {
                Map<String, String> c = convites.get(i);
                if (!c.get("dsCampanha").isEmpty())
                    porNome.putIfAbsent(c.get("dsCampanha"), Db.row("tbConvites_id", c.get("id"), "dsCampanha", c.get("dsCampanha")));
            }
            return new ArrayList<>(porNome.values());
        });

        // value=id,qtdTour,dtTour(yyyy-MM-dd),tbPartner_id,dsBrinde,tbConvites_id
        b.register("tour/add", r -> {
            if (db.find("partner", r.v("tbPartner_id")) == null) return "Parceiro não encontrado";
            db.insert("tour", Db.row("tbPartner_id", r.v("tbPartner_id"), "dtTour", r.v("dtTour"), "qtdTour", r.v("qtdTour"),
                    "dsBrinde", r.v("dsBrinde"), "tbConvites_id", r.v("tbConvites_id")));
            return "OK";
        });

        // the day's tours with their campaign: qtdConvite = invites recorded for that campaign
        b.register("tour/tour_em", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> t : doDia(db, "tour", "dtTour", r)) {
                Map<String, String> convite = db.find("convite", t.get("tbConvites_id"));
                String campanha = convite == null ? "" : convite.get("dsCampanha");
                int convites = 0;
                for (Map<String, String> c : db.where("convite", "tbPartner_id", t.get("tbPartner_id")))
                    if (convite != null && c.get("dsCampanha").equals(campanha)) convites += (int) numero(c.get("qtdConvite"));
                out.add(Db.row("id", t.get("id"), "dtTour", ddMMyyyy(t.get("dtTour")), "qtdTour", t.get("qtdTour"),
                        "qtdConvite", "" + convites, "dsCampanha", campanha, "dsBrinde", t.get("dsBrinde")));
            }
            return out;
        });

        // the day's loose-product sales (dtMovto = yyyy-MM-dd) with client, payment method and product names
        b.register("productavulso/retornaTodos", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> v : db.where("productavulso", "tbPartner_id", r.q("tbPartner_id"))) {
                if (!v.getOrDefault("dtLancto", "").startsWith(r.q("dtMovto"))) continue;
                Map<String, String> row = Db.pick(v, "id", "dtLancto", "dsName", "tbCliente_id", "tbFormaPagto_id", "dsFormaPagto",
                        "nmProd", "qtdUnit", "vlUnit", "vlVda", "vlTotal");
                row.put("dsName", nome(db, "cliente", v.get("tbCliente_id"), "dsName"));
                row.put("dsFormaPagto", nome(db, "forma_pagto", v.get("tbFormaPagto_id"), "dsFormaPagto"));
                row.put("nmProd", nome(db, "productherba", v.get("tbProductHerba_id"), "nmProd"));
                out.add(row);
            }
            return out;
        });
    }

    /** Id of the partner's open register (the last one opened and not closed), "" when none. */
    public static String caixaAberta(Db db, String partner) {
        Map<String, String> c = ultimoCaixa(db, partner);
        return c != null && c.getOrDefault("dtFechamento", "").isEmpty() ? c.get("id") : "";
    }

    static Map<String, String> ultimoCaixa(Db db, String partner) {
        List<Map<String, String>> caixas = db.where("caixa", "tbPartner_id", partner);
        return caixas.isEmpty() ? null : caixas.get(caixas.size() - 1);
    }

    /** Balance of register c, counting what happened up to the moment ate ("yyyy-MM-dd HH:mm:ss"; null: everything). */
    static double saldo(Db db, Map<String, String> c, String ate) {
        double saldo = numero(c.get("vlLancto")) + recebido(db, c.get("id"), ate);
        for (Map<String, String> s : db.where("saque", "tbCaixa_id", c.get("id")))
            if (ate == null || s.get("dtMovto").compareTo(ate) <= 0) saldo -= numero(s.get("vlSaque"));
        return saldo;
    }

    static double recebido(Db db, String caixa, String ate) {
        double total = 0;
        for (Map<String, String> l : db.where("lancto", "tbCaixa_id", caixa))
            if (ate == null || l.getOrDefault("dtCaixa", "").compareTo(ate) <= 0) total += numero(l.get("vlLancto"));
        for (Map<String, String> v : db.where("productavulso", "tbCaixa_id", caixa))
            if (ate == null || v.getOrDefault("dtCaixa", "").compareTo(ate) <= 0) total += numero(v.get("vlTotal"));
        return total;
    }

    /** What one access brought in: a card access is worth its card's price over its number of accesses. */
    static double valorAcesso(Db db, Map<String, String> lancto) {
        Map<String, String> cartela = db.find("cartela", lancto.getOrDefault("tbCartela_id", ""));
        if (lancto.get("tipo").equals("cartela_acesso") && cartela != null && numero(cartela.get("qtdCartela")) > 0)
            return numero(cartela.get("vlCartela")) / numero(cartela.get("qtdCartela"));
        return numero(lancto.get("vlLancto"));
    }

    static List<Map<String, String>> formas(Db db, String partner, boolean ativas) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> f : db.where("forma_pagto", "tbPartner_id", partner))
            if (!ativas || (f.getOrDefault("stAtivo", "1").equals("1") && !f.get("dsFormaPagto").equals("Acesso")))
                out.add(Db.pick(f, "id", "dsFormaPagto", "valor"));
        return out;
    }

    /** Rows of the partner (q tbPartner_id) whose date field starts with q data, newest first. */
    static List<Map<String, String>> doDia(Db db, String table, String campo, Backend.Request r) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : db.where(table, "tbPartner_id", r.q("tbPartner_id")))
            if (row.getOrDefault(campo, "").startsWith(r.q("data"))) out.add(0, row);
        return out;
    }

    static Map<String, String> doParceiro(Db db, String table, String id, String partner) {
        Map<String, String> row = db.find(table, id);
        return row != null && row.get("tbPartner_id").equals(partner) ? row : null;
    }

    static String nome(Db db, String table, String id, String campo) {
        Map<String, String> row = db.find(table, id == null ? "" : id);
        return row == null ? "" : row.getOrDefault(campo, "");
    }

    static List<Map<String, String>> pickAll(List<Map<String, String>> rows, String... keys) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows) out.add(Db.pick(row, keys));
        return out;
    }

    /** yyyy-MM-dd... -> dd/MM/yyyy; anything else as it is. */
    static String ddMMyyyy(String data) {
        if (!data.matches("\\d{4}-\\d{2}-\\d{2}.*")) return data;
        return data.substring(8, 10) + "/" + data.substring(5, 7) + "/" + data.substring(0, 4);
    }

    static double numero(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String dinheiro(double v) { return String.format(Locale.US, "%.2f", v); }
    static String hoje() { return LocalDate.now().toString(); }
    static String agora() { return LocalDateTime.now().format(DATA_HORA); }
    /** Now to the millisecond: a receipt sorts after a movement stamped (agora) in the same second before it. */
    static String instante() { return LocalDateTime.now().format(INSTANTE); }
}
