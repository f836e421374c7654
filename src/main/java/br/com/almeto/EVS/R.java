package br.com.almeto.EVS;

public final class R {
    
    public static final class styleable {
        
        public static final int[] MapAttrs = {
                0x7f010000,
                0x7f010001,
                0x7f010002,
                0x7f010003,
                0x7f010004,
                0x7f010005,
                0x7f010006,
                0x7f010007,
                0x7f010008,
                0x7f010009,
                0x7f01000a,
                0x7f01000b,
                0x7f01000c,
                0x7f01000d
        };
        
        /**
         * <p>This symbol is the offset where the {@link
         * R.attr#cameraBearing}
         * attribute's value can be found in the {@link #MapAttrs}
         * array.
         */
        public static final int MapAttrs_cameraBearing = 1;
        
        /**
         * <p>This symbol is the offset where the {@link
         * R.attr#cameraTargetLat}
         * attribute's value can be found in the {@link #MapAttrs}
         * array.
         */
        public static final int MapAttrs_cameraTargetLat = 2;
        
        /**
         * <p>This symbol is the offset where the {@link
         * R.attr#cameraTargetLng}
         * attribute's value can be found in the {@link #MapAttrs}
         * array.
         */
        public static final int MapAttrs_cameraTargetLng = 3;
        
        /**
         * <p>This symbol is the offset where the {@link
         * R.attr#cameraTilt}
         * attribute's value can be found in the {@link #MapAttrs}
         * array.
         */
        public static final int MapAttrs_cameraTilt = 4;
        
        /**
         * <p>This symbol is the offset where the {@link
         * R.attr#cameraZoom}
         * attribute's value can be found in the {@link #MapAttrs}
         * array.
         */
        public static final int MapAttrs_cameraZoom = 5;
        
        /**
         * <p>This symbol is the offset where the {@link
         * R.attr#mapType}
         * attribute's value can be found in the {@link #MapAttrs}
         * array.
         */
        public static final int MapAttrs_mapType = 0;
        
        /**
         * <p>This symbol is the offset where the {@link
         * R.attr#uiCompass}
         * attribute's value can be found in the {@link #MapAttrs}
         * array.
         */
        public static final int MapAttrs_uiCompass = 6;
        
        /**
         * <p>This symbol is the offset where the {@link
         * R.attr#uiRotateGestures}
         * attribute's value can be found in the {@link #MapAttrs}
         * array.
         */
        public static final int MapAttrs_uiRotateGestures = 7;
        
        /**
         * <p>This symbol is the offset where the {@link
         * R.attr#uiScrollGestures}
         * attribute's value can be found in the {@link #MapAttrs}
         * array.
         */
        public static final int MapAttrs_uiScrollGestures = 8;
        
        /**
         * <p>This symbol is the offset where the {@link
         * R.attr#uiTiltGestures}
         * attribute's value can be found in the {@link #MapAttrs}
         * array.
         */
        public static final int MapAttrs_uiTiltGestures = 9;
        
        /**
         * <p>This symbol is the offset where the {@link
         * R.attr#uiZoomControls}
         * attribute's value can be found in the {@link #MapAttrs}
         * array.
         */
        public static final int MapAttrs_uiZoomControls = 10;
        
        /**
         * <p>This symbol is the offset where the {@link
         * R.attr#uiZoomGestures}
         * attribute's value can be found in the {@link #MapAttrs}
         * array.
         */
        public static final int MapAttrs_uiZoomGestures = 11;
        
        /**
         * <p>This symbol is the offset where the {@link
         * R.attr#useViewLifecycle}
         * attribute's value can be found in the {@link #MapAttrs}
         * array.
         */
        public static final int MapAttrs_useViewLifecycle = 12;
        
        /**
         * <p>This symbol is the offset where the {@link
         * R.attr#zOrderOnTop}
         * attribute's value can be found in the {@link #MapAttrs}
         * array.
         */
        public static final int MapAttrs_zOrderOnTop = 13;
    };
    
    public static final class style {
        
        public static final int AppBaseTheme = 0x7f050000;
        
        public static final int AppTheme = 0x7f050001;
    };
    
    public static final class string {
        
        public static final int action_example = 0x7f040015;
        
        public static final int action_open_calendario = 0x7f040016;
        
        public static final int action_sair = 0x7f040017;
        
        public static final int action_selecionar_cliente_cadastrado = 0x7f040018;
        
        public static final int action_settings = 0x7f040019;
        
        public static final int app_name = 0x7f04001a;
        
        public static final int auth_client_needs_enabling_title = 0x7f040000;
        
        public static final int auth_client_needs_installation_title = 0x7f040001;
        
        public static final int auth_client_needs_update_title = 0x7f040002;
        
        public static final int auth_client_play_services_err_notification_msg = 0x7f040003;
        
        public static final int auth_client_requested_by_msg = 0x7f040004;
        
        public static final int auth_client_using_bad_version_title = 0x7f040005;
        
        public static final int common_google_play_services_enable_button = 0x7f040006;
        
        public static final int common_google_play_services_enable_text = 0x7f040007;
        
        public static final int common_google_play_services_enable_title = 0x7f040008;
        
        public static final int common_google_play_services_install_button = 0x7f040009;
        
        public static final int common_google_play_services_install_text_phone = 0x7f04000a;
        
        public static final int common_google_play_services_install_text_tablet = 0x7f04000b;
        
        public static final int common_google_play_services_install_title = 0x7f04000c;
        
        public static final int common_google_play_services_unknown_issue = 0x7f04000d;
        
        public static final int common_google_play_services_unsupported_text = 0x7f04000e;
        
        public static final int common_google_play_services_unsupported_title = 0x7f04000f;
        
        public static final int common_google_play_services_update_button = 0x7f040010;
        
        public static final int common_google_play_services_update_text = 0x7f040011;
        
        public static final int common_google_play_services_update_title = 0x7f040012;
        
        public static final int common_signin_button_text = 0x7f040013;
        
        public static final int common_signin_button_text_long = 0x7f040014;
        
        public static final int hello_blank_fragment = 0x7f04001b;
        
        public static final int hello_world = 0x7f04001c;
        
        public static final int navigation_drawer_close = 0x7f04001d;
        
        public static final int navigation_drawer_open = 0x7f04001e;
        
        public static final int title_activity_abre_caixa = 0x7f04001f;
        
        public static final int title_activity_acesso = 0x7f040020;
        
        public static final int title_activity_acesso_avulso = 0x7f040021;
        
        public static final int title_activity_acesso_cartela = 0x7f040022;
        
        public static final int title_activity_acesso_rapido = 0x7f040023;
        
        public static final int title_activity_acesso_retro = 0x7f040024;
        
        public static final int title_activity_adiciona_forma_pagamento = 0x7f040025;
        
        public static final int title_activity_adiciona_sabor = 0x7f040026;
        
        public static final int title_activity_adicionar_medidas = 0x7f040027;
        
        public static final int title_activity_atividade = 0x7f040028;
        
        public static final int title_activity_biopedancia = 0x7f040029;
        
        public static final int title_activity_cadastro = 0x7f04002a;
        
        public static final int title_activity_cadastro_cartela = 0x7f04002b;
        
        public static final int title_activity_coach_pendente = 0x7f04002c;
        
        public static final int title_activity_coach_responde = 0x7f04002d;
        
        public static final int title_activity_composicao_sabor = 0x7f04002e;
        
        public static final int title_activity_consulta_cliente_resgate = 0x7f04002f;
        
        public static final int title_activity_consulta_pesquisa = 0x7f040030;
        
        public static final int title_activity_consulta_venda_produto_avulso = 0x7f040031;
        
        public static final int title_activity_consultar_tour = 0x7f040032;
        
        public static final int title_activity_corrida_estrelas = 0x7f040033;
        
        public static final int title_activity_corrida_estrelas_avulso = 0x7f040034;
        
        public static final int title_activity_corrida_estrelas_resgate = 0x7f040035;
        
        public static final int title_activity_criar_atividade = 0x7f040036;
        
        public static final int title_activity_custo_propaganda = 0x7f040037;
        
        public static final int title_activity_despesa_acesso = 0x7f040038;
        
        public static final int title_activity_detalhe = 0x7f040039;
        
        public static final int title_activity_detalhe_medida = 0x7f04003a;
        
        public static final int title_activity_detalhes_forma_pagamento = 0x7f04003b;
        
        public static final int title_activity_edita_atividade = 0x7f04003c;
        
        public static final int title_activity_fill_avulso = 0x7f04003d;
        
        public static final int title_activity_finaliza_venda = 0x7f04003e;
        
        public static final int title_activity_formas_pagamento = 0x7f04003f;
        
        public static final int title_activity_historico_caixa = 0x7f040040;
        
        public static final int title_activity_historico_custo_prop = 0x7f040041;
        
        public static final int title_activity_informacoes_ingrediente = 0x7f040042;
        
        public static final int title_activity_linka_cartela_cliente = 0x7f040043;
        
        public static final int title_activity_lista_produtos = 0x7f040044;
        
        public static final int title_activity_lista_visita = 0x7f040045;
        
        public static final int title_activity_login = 0x7f040046;
        
        public static final int title_activity_medidas = 0x7f040047;
        
        public static final int title_activity_menu_acesso_cartela = 0x7f040048;
        
        public static final int title_activity_menu_resgate = 0x7f040049;
        
        public static final int title_activity_meus_sabores = 0x7f04004a;
        
        public static final int title_activity_muda_senha = 0x7f04004b;
        
        public static final int title_activity_pesquisa_bem_estar = 0x7f04004c;
        
        public static final int title_activity_pick_ingrediente = 0x7f04004d;
        
        public static final int title_activity_picker_negativo = 0x7f04004e;
        
        public static final int title_activity_picker_produto_avulso = 0x7f04004f;
        
        public static final int title_activity_quem_indicou = 0x7f040050;
        
        public static final int title_activity_recarregar_saldo = 0x7f040051;
        
        public static final int title_activity_registra_acesso_silvia = 0x7f040052;
        
        public static final int title_activity_registrar_acesso = 0x7f040053;
        
        public static final int title_activity_remove_combinacao = 0x7f040054;
        
        public static final int title_activity_resgate = 0x7f040055;
        
        public static final int title_activity_saque = 0x7f040056;
        
        public static final int title_activity_selecione_data = 0x7f040057;
        
        public static final int title_activity_tour = 0x7f040058;
        
        public static final int title_activity_venda_produto_avulso = 0x7f040059;
        
        public static final int title_activity_vermelho_verde = 0x7f04005a;
        
        public static final int title_section1 = 0x7f04005b;
        
        public static final int title_section2 = 0x7f04005c;
        
        public static final int title_section3 = 0x7f04005d;
        
        public static final int title_section4 = 0x7f04005e;
        
        public static final int title_section5 = 0x7f04005f;
        
        public static final int title_section6 = 0x7f040060;
        
        public static final int title_section7 = 0x7f040061;
        
        public static final int title_section8 = 0x7f040062;
    };
    
    public static final class menu {
        
        public static final int abre_caixa = 0x7f080000;
        
        public static final int acesso_avulso = 0x7f080001;
        
        public static final int acesso_cartela = 0x7f080002;
        
        public static final int adicionar_medidas = 0x7f080003;
        
        public static final int cadastro = 0x7f080004;
        
        public static final int cadastro_cartela = 0x7f080005;
        
        public static final int detalhe = 0x7f080006;
        
        public static final int global = 0x7f080007;
        
        public static final int historico_caixa = 0x7f080008;
        
        public static final int linka_cartela_cliente = 0x7f080009;
        
        public static final int login = 0x7f08000a;
        
        public static final int main = 0x7f08000b;
        
        public static final int medidas = 0x7f08000c;
        
        public static final int menu_acesso_rapido = 0x7f08000d;
        
        public static final int menu_acesso_retro = 0x7f08000e;
        
        public static final int menu_acesso_silvia = 0x7f08000f;
        
        public static final int menu_adiciona_forma_pagamento = 0x7f080010;
        
        public static final int menu_adiciona_sabor = 0x7f080011;
        
        public static final int menu_adicionar_forma_pagamento = 0x7f080012;
        
        public static final int menu_atividade = 0x7f080013;
        
        public static final int menu_biopedancia = 0x7f080014;
        
        public static final int menu_cadastro = 0x7f080015;
        
        public static final int menu_coach_pendente = 0x7f080016;
        
        public static final int menu_coach_responde = 0x7f080017;
        
        public static final int menu_composicao_sabor = 0x7f080018;
        
        public static final int menu_consulta_pesquisa = 0x7f080019;
        
        public static final int menu_consulta_venda_produto_avulso = 0x7f08001a;
        
        public static final int menu_consultar_tour = 0x7f08001b;
        
        public static final int menu_corrida_estrelas = 0x7f08001c;
        
        public static final int menu_criar_atividade = 0x7f08001d;
        
        public static final int menu_custo_propaganda = 0x7f08001e;
        
        public static final int menu_despesa_acesso = 0x7f08001f;
        
        public static final int menu_detalhe_medida = 0x7f080020;
        
        public static final int menu_detalhes_forma_pagamento = 0x7f080021;
        
        public static final int menu_edita_atividade = 0x7f080022;
        
        public static final int menu_fill_avulso = 0x7f080023;
        
        public static final int menu_finaliza_venda = 0x7f080024;
        
        public static final int menu_formas_pagamento = 0x7f080025;
        
        public static final int menu_historico_custo_prop = 0x7f080026;
        
        public static final int menu_lista_produtos = 0x7f080027;
        
        public static final int menu_lista_visita = 0x7f080028;
        
        public static final int menu_menu_acesso_cartela = 0x7f080029;
        
        public static final int menu_meus_sabores = 0x7f08002a;
        
        public static final int menu_muda_senha = 0x7f08002b;
        
        public static final int menu_pesquisa_bem_estar = 0x7f08002c;
        
        public static final int menu_pick_ingrediente = 0x7f08002d;
        
        public static final int menu_picker_negativo = 0x7f08002e;
        
        public static final int menu_picker_produto_avulso = 0x7f08002f;
        
        public static final int menu_pontuar_estrelas = 0x7f080030;
        
        public static final int menu_quem_indicou = 0x7f080031;
        
        public static final int menu_recarregar_saldo = 0x7f080032;
        
        public static final int menu_registra_acesso_silvia = 0x7f080033;
        
        public static final int menu_remove_combinacao = 0x7f080034;
        
        public static final int menu_selecione_data = 0x7f080035;
        
        public static final int menu_tour = 0x7f080036;
        
        public static final int menu_venda_produto_avulso = 0x7f080037;
        
        public static final int menu_vermelho_verde = 0x7f080038;
        
        public static final int registrar_acesso = 0x7f080039;
        
        public static final int saque = 0x7f08003a;
    };
    
    public static final class layout {
        
        public static final int activity_abre_caixa = 0x7f030000;
        
        public static final int activity_acesso_avulso = 0x7f030001;
        
        public static final int activity_acesso_cartela = 0x7f030002;
        
        public static final int activity_acesso_retro = 0x7f030003;
        
        public static final int activity_acesso_silvia = 0x7f030004;
        
        public static final int activity_adiciona_forma_pagamento = 0x7f030005;
        
        public static final int activity_adiciona_sabor = 0x7f030006;
        
        public static final int activity_adicionar_medidas = 0x7f030007;
        
        public static final int activity_atividade = 0x7f030008;
        
        public static final int activity_biopedancia = 0x7f030009;
        
        public static final int activity_cadastro = 0x7f03000a;
        
        public static final int activity_cadastro_cartela = 0x7f03000b;
        
        public static final int activity_cadastro_cliente = 0x7f03000c;
        
        public static final int activity_coach_pendente = 0x7f03000d;
        
        public static final int activity_coach_responde = 0x7f03000e;
        
        public static final int activity_composicao_sabor = 0x7f03000f;
        
        public static final int activity_consulta_cliente_resgate = 0x7f030010;
        
        public static final int activity_consulta_convite_dist = 0x7f030011;
        
        public static final int activity_consulta_pesquisa = 0x7f030012;
        
        public static final int activity_consulta_venda_produto_avulso = 0x7f030013;
        
        public static final int activity_consultar_tour = 0x7f030014;
        
        public static final int activity_convite_distribuidos = 0x7f030015;
        
        public static final int activity_corrida_estrelas = 0x7f030016;
        
        public static final int activity_corrida_estrelas_resgate = 0x7f030017;
        
        public static final int activity_criar_atividade = 0x7f030018;
        
        public static final int activity_despesa_acesso = 0x7f030019;
        
        public static final int activity_detalhe_cliente = 0x7f03001a;
        
        public static final int activity_detalhe_medida = 0x7f03001b;
        
        public static final int activity_detalhes_forma_pagamento = 0x7f03001c;
        
        public static final int activity_edita_atividade = 0x7f03001d;
        
        public static final int activity_fill_avulso = 0x7f03001e;
        
        public static final int activity_finaliza_venda = 0x7f03001f;
        
        public static final int activity_formas_pagamento = 0x7f030020;
        
        public static final int activity_historico_caixa = 0x7f030021;
        
        public static final int activity_informacoes_ingrediente = 0x7f030022;
        
        public static final int activity_linka_cartela_cliente = 0x7f030023;
        
        public static final int activity_lista_produtos = 0x7f030024;
        
        public static final int activity_lista_visita = 0x7f030025;
        
        public static final int activity_login = 0x7f030026;
        
        public static final int activity_main = 0x7f030027;
        
        public static final int activity_medidas = 0x7f030028;
        
        public static final int activity_menu_acesso_cartela = 0x7f030029;
        
        public static final int activity_menu_resgate = 0x7f03002a;
        
        public static final int activity_meus_sabores = 0x7f03002b;
        
        public static final int activity_muda_senha = 0x7f03002c;
        
        public static final int activity_pag_seguro = 0x7f03002d;
        
        public static final int activity_pesquisa_bem_estar = 0x7f03002e;
        
        public static final int activity_pick_ingrediente = 0x7f03002f;
        
        public static final int activity_picker_negativo = 0x7f030030;
        
        public static final int activity_picker_produto_avulso = 0x7f030031;
        
        public static final int activity_pontuar_estrelas = 0x7f030032;
        
        public static final int activity_quem_indicou = 0x7f030033;
        
        public static final int activity_recarregar_saldo = 0x7f030034;
        
        public static final int activity_registra_acesso_silvia = 0x7f030035;
        
        public static final int activity_registrar_acesso = 0x7f030036;
        
        public static final int activity_remove_combinacao = 0x7f030037;
        
        public static final int activity_resgate = 0x7f030038;
        
        public static final int activity_saque = 0x7f030039;
        
        public static final int activity_selecione_data = 0x7f03003a;
        
        public static final int activity_tour = 0x7f03003b;
        
        public static final int activity_venda_produto_avulso = 0x7f03003c;
        
        public static final int activity_venda_produto_fechado = 0x7f03003d;
        
        public static final int activity_vermelho_verde = 0x7f03003e;
        
        public static final int cell_atividade = 0x7f03003f;
        
        public static final int cell_auto_fill = 0x7f030040;
        
        public static final int cell_avaliacao_bem_estar = 0x7f030041;
        
        public static final int cell_cadastro_plano = 0x7f030042;
        
        public static final int cell_campanha = 0x7f030043;
        
        public static final int cell_cartela_cliente = 0x7f030044;
        
        public static final int cell_cliente = 0x7f030045;
        
        public static final int cell_coach_pendente = 0x7f030046;
        
        public static final int cell_composicao_sabor = 0x7f030047;
        
        public static final int cell_corrida_estrelas = 0x7f030048;
        
        public static final int cell_forma_pagamento = 0x7f030049;
        
        public static final int cell_historico_caixa = 0x7f03004a;
        
        public static final int cell_lista_carrinho = 0x7f03004b;
        
        public static final int cell_lista_cartelas = 0x7f03004c;
        
        public static final int cell_lista_historico_vpa = 0x7f03004d;
        
        public static final int cell_lista_produtos = 0x7f03004e;
        
        public static final int cell_lista_visita = 0x7f03004f;
        
        public static final int cell_medida_cliente = 0x7f030050;
        
        public static final int cell_menu = 0x7f030051;
        
        public static final int cell_menu_navigation = 0x7f030052;
        
        public static final int cell_meu_sabor = 0x7f030053;
        
        public static final int cell_remove_combinacao = 0x7f030054;
        
        public static final int cell_spinner_cadastro_estados = 0x7f030055;
        
        public static final int cell_spinner_cadastro_porcentagens_herbalife = 0x7f030056;
        
        public static final int cell_spinner_cartelas = 0x7f030057;
        
        public static final int cell_spinner_clientes = 0x7f030058;
        
        public static final int cell_vermelho_verde = 0x7f030059;
        
        public static final int fragment_ajustes = 0x7f03005a;
        
        public static final int fragment_caixa = 0x7f03005b;
        
        public static final int fragment_cartela = 0x7f03005c;
        
        public static final int fragment_cliente = 0x7f03005d;
        
        public static final int fragment_contato = 0x7f03005e;
        
        public static final int fragment_corrida = 0x7f03005f;
        
        public static final int fragment_desafio90 = 0x7f030060;
        
        public static final int fragment_lancamentos = 0x7f030061;
        
        public static final int fragment_main = 0x7f030062;
        
        public static final int fragment_navigation_drawer = 0x7f030063;
        
        public static final int fragment_tutorial = 0x7f030064;
        
        public static final int listview_load_more = 0x7f030065;
    };
    
    public static final class id {
        
        public static final int View001 = 0x7f0900ef;
        
        public static final int View01 = 0x7f090023;
        
        public static final int action_name = 0x7f0901fe;
        
        public static final int action_novo_cliente_silvia = 0x7f090201;
        
        public static final int action_open_cadastro_cliente_avulso = 0x7f0901fc;
        
        public static final int action_open_calendario = 0x7f0901ff;
        
        public static final int action_open_edit = 0x7f0901fd;
        
        public static final int action_sair = 0x7f090200;
        
        public static final int action_settings = 0x7f090202;
        
        public static final int btnAbreCaixa = 0x7f090009;
        
        public static final int btnAcessoRapidoEscolherCliente = 0x7f090198;
        
        public static final int btnAcessoRetroEscolherCliente = 0x7f090031;
        
        public static final int btnAcessoSilviaSelecionarFormaPgto = 0x7f090165;
        
        public static final int btnAcessoSilviaSelecionarSabor = 0x7f090163;
        
        public static final int btnAddCartela = 0x7f0901eb;
        
        public static final int btnAddCliente = 0x7f0901ef;
        
        public static final int btnAddLancamentoAcesso = 0x7f090024;
        
        public static final int btnAddMedidaNoServer = 0x7f090042;
        
        public static final int btnAddMedidas = 0x7f090130;
        
        public static final int btnAddSabor = 0x7f090134;
        
        public static final int btnAddSaborAdicionarProduto = 0x7f09003c;
        
        public static final int btnAddSaborFinalizar = 0x7f09003b;
        
        public static final int btnAgoraNao = 0x7f09000a;
        
        public static final int btnBiopedancia = 0x7f090043;
        
        public static final int btnCadastrarAnfitriao = 0x7f090073;
        
        public static final int btnCadastrarCartela = 0x7f09007b;
        
        public static final int btnCadastroCartelaCliente = 0x7f090119;
        
        public static final int btnCadastroCartelaFormaPagto = 0x7f09011a;
        
        public static final int btnCancelarNovaSenha = 0x7f09013d;
        
        public static final int btnClienteEditar = 0x7f0900d7;
        
        public static final int btnClienteMedidas = 0x7f0900e4;
        
        public static final int btnCoachRespondeEnviar = 0x7f09009b;
        
        public static final int btnContatoSuporte = 0x7f0901f3;
        
        public static final int btnCriarAtividade = 0x7f090055;
        
        public static final int btnCurtirFacebook = 0x7f0901f4;
        
        public static final int btnEditarAtividadeExcluir = 0x7f090100;
        
        public static final int btnEditarAtividadeSalvar = 0x7f0900cc;
        
        public static final int btnEnviarPesquisa = 0x7f09013f;
        
        public static final int btnEscolherDataAvaliacao = 0x7f0900ac;
        
        public static final int btnEscolherImagem = 0x7f090094;
        
        public static final int btnEscolherImagemAddMedidas = 0x7f090051;
        
        public static final int btnExcluirFormaPgto = 0x7f09009e;
        
        public static final int btnFinalizaVenda = 0x7f09010b;
        
        public static final int btnFinalizar = 0x7f09007d;
        
        public static final int btnLinkar = 0x7f09011b;
        
        public static final int btnListaDeVisita = 0x7f0901f8;
        
        public static final int btnListaVistaDataEscolhida = 0x7f09017e;
        
        public static final int btnLogin = 0x7f090128;
        
        public static final int btnNovaFormaPagamento = 0x7f090111;
        
        public static final int btnNovaFormaPagamentoSalvar = 0x7f090039;
        
        public static final int btnPesquisaBemEscolherHorario = 0x7f09014c;
        
        public static final int btnPontuacaoEstrelaFinalizar = 0x7f090158;
        
        public static final int btnPontuarEstrelasEscolherCliente = 0x7f090155;
        
        public static final int btnRealizaSaqueEfetuar = 0x7f090179;
        
        public static final int btnRegistrarAcesso = 0x7f09016c;
        
        public static final int btnRemoverCartela = 0x7f090074;
        
        public static final int btnResgate = 0x7f0900ca;
        
        public static final int btnRetroSelecionarFormaPgto = 0x7f09002f;
        
        public static final int btnRetroSelecionarSabor = 0x7f09002d;
        
        public static final int btnRetroativoRegistra = 0x7f09000e;
        
        public static final int btnSalvarBio = 0x7f090059;
        
        public static final int btnSalvarCustoAcesso = 0x7f0900d2;
        
        public static final int btnSalvarCustoProp = 0x7f0900a7;
        
        public static final int btnSalvarDespesaProp = 0x7f0900bf;
        
        public static final int btnSalvarFormaPgto = 0x7f0900e7;
        
        public static final int btnSalvarNovaSenha = 0x7f09013c;
        
        public static final int btnSalvarTour = 0x7f090181;
        
        public static final int btnSelecionaDataHistoricoVendaAvulso = 0x7f0900b2;
        
        public static final int btnSelecionarConsultaTour = 0x7f0900b6;
        
        public static final int btnSelecionarData = 0x7f090121;
        
        public static final int btnSignup = 0x7f090129;
        
        public static final int btnTiraFotoAddMedidas = 0x7f090052;
        
        public static final int btnTirarFoto = 0x7f090095;
        
        public static final int btnVendaProdutoAvulsoSelecionarFormaPgto = 0x7f090193;
        
        public static final int btnVendaProdutoFechadoAdicionaProduto = 0x7f09018a;
        
        public static final int btnVendaProdutoFechadoContinuar = 0x7f090189;
        
        public static final int btnVendaProdutoFechadoEscolherCliente = 0x7f09018c;
        
        public static final int calendarListaVisita = 0x7f09017f;
        
        public static final int container = 0x7f09012b;
        
        public static final int drawer_layout = 0x7f09012a;
        
        public static final int etCustoAcesso = 0x7f090115;
        
        public static final int etPontosResgate = 0x7f0900c9;
        
        public static final int etQtdGramas = 0x7f090114;
        
        public static final int etValorVda = 0x7f090116;
        
        public static final int hybrid = 0x7f090000;
        
        public static final int imagemProduto = 0x7f0901d1;
        
        public static final int imgButtonClienteProfile = 0x7f0901b1;
        
        public static final int imgVCadastro = 0x7f090096;
        
        public static final int imgVCadastroMedida = 0x7f090053;
        
        public static final int imgVCartelaCliente = 0x7f0901aa;
        
        public static final int imgVCoachPendente = 0x7f0901b2;
        
        public static final int imgVFillAvulsoCliente = 0x7f09019f;
        
        public static final int imgVMedida = 0x7f0901bb;
        
        public static final int imgVProfileCorrida = 0x7f0901b7;
        
        public static final int imgVProfileDetalheCliente = 0x7f0900d5;
        
        public static final int imgVisita = 0x7f0901d3;
        
        public static final int ivCliente = 0x7f0900a3;
        
        public static final int listViewAutoFill = 0x7f090108;
        
        public static final int listViewCorridaEstrelas = 0x7f0900c8;
        
        public static final int listViewFragCartela = 0x7f0901ec;
        
        public static final int listViewHistCaixa = 0x7f090113;
        
        public static final int listViewIngredientes = 0x7f090150;
        
        public static final int listViewMedidas = 0x7f09012f;
        
        public static final int listViewQI = 0x7f09015e;
        
        public static final int listViewTutoriais = 0x7f0901fb;
        
        public static final int listViewVV = 0x7f09019a;
        
        public static final int lvAcessoRapidoListaProdutos = 0x7f090195;
        
        public static final int lvAdicionaProdutoAoSabor = 0x7f09003f;
        
        public static final int lvAtividades = 0x7f090056;
        
        public static final int lvAvaliacaoPesquisaBemEstar = 0x7f0900ae;
        
        public static final int lvCartelaCliente = 0x7f090026;
        
        public static final int lvClienteRecarga = 0x7f090160;
        
        public static final int lvClientes = 0x7f0901ee;
        
        public static final int lvClientesAvulsoSilvia = 0x7f090032;
        
        public static final int lvCoachPendente = 0x7f090099;
        
        public static final int lvComposicaoSabor = 0x7f0900a0;
        
        public static final int lvDesafio90 = 0x7f0901f6;
        
        public static final int lvFinalizaVendaFormasPagamento = 0x7f09010d;
        
        public static final int lvFormasPagamentoAc = 0x7f09010f;
        
        public static final int lvHistoricoVendaAvulso = 0x7f0900b4;
        
        public static final int lvListaProdutos = 0x7f09011f;
        
        public static final int lvListaProdutosAvulso = 0x7f090154;
        
        public static final int lvListaVisita = 0x7f090124;
        
        public static final int lvMenuAJustes = 0x7f0901e6;
        
        public static final int lvMenuAcessoCartela = 0x7f090131;
        
        public static final int lvMenuCaixa = 0x7f0901e8;
        
        public static final int lvMenuCorridaEstrelas = 0x7f0901f5;
        
        public static final int lvMenuLcto = 0x7f0901f9;
        
        public static final int lvMenuResgate = 0x7f090132;
        
        public static final int lvMeusSabores = 0x7f090136;
        
        public static final int lvPickerNegativo = 0x7f090151;
        
        public static final int lvRemoverCombinacao = 0x7f090177;
        
        public static final int menuImagem = 0x7f0901d7;
        
        public static final int menu_image = 0x7f0901d9;
        
        public static final int menu_text = 0x7f0901da;
        
        public static final int navigation_drawer = 0x7f09012c;
        
        public static final int nomeProduto = 0x7f0901d2;
        
        public static final int nomeVisita = 0x7f0901d4;
        
        public static final int none = 0x7f090001;
        
        public static final int normal = 0x7f090002;
        
        public static final int perg1RdbNao = 0x7f090142;
        
        public static final int perg1RdbSim = 0x7f090141;
        
        public static final int perg2RdbNao = 0x7f090144;
        
        public static final int perg2RdbSim = 0x7f090143;
        
        public static final int perg3RdbNao = 0x7f090146;
        
        public static final int perg3RdbSim = 0x7f090145;
        
        public static final int perg4RdbNao = 0x7f090148;
        
        public static final int perg4RdbSim = 0x7f090147;
        
        public static final int progBarAcessoCartela = 0x7f090027;
        
        public static final int progBarAcessoSilvia = 0x7f090033;
        
        public static final int progBarAtividades = 0x7f090054;
        
        public static final int progBarAutoFIll = 0x7f090106;
        
        public static final int progBarAvulso = 0x7f090022;
        
        public static final int progBarCaixa = 0x7f0901e7;
        
        public static final int progBarCartela = 0x7f0901e9;
        
        public static final int progBarClientes = 0x7f0901ed;
        
        public static final int progBarCoachPendente = 0x7f090098;
        
        public static final int progBarConsultaAvaliacao = 0x7f0900ad;
        
        public static final int progBarConsultaTour = 0x7f0900b9;
        
        public static final int progBarCorrida = 0x7f0900c7;
        
        public static final int progBarDespesaConvite = 0x7f0900c0;
        
        public static final int progBarFinalizaVenda = 0x7f09010c;
        
        public static final int progBarHistCaixa = 0x7f090112;
        
        public static final int progBarHistoricoVendaAvulso = 0x7f0900b5;
        
        public static final int progBarLinka = 0x7f090117;
        
        public static final int progBarListaProdutos = 0x7f09011e;
        
        public static final int progBarListaProdutosAvulso = 0x7f090153;
        
        public static final int progBarListaVV = 0x7f090199;
        
        public static final int progBarListaVisita = 0x7f090120;
        
        public static final int progBarPickeIngrediente = 0x7f09014f;
        
        public static final int progBarPickerNegativo = 0x7f090152;
        
        public static final int progBarQI = 0x7f09015c;
        
        public static final int progBarRegistraAcesso = 0x7f09016a;
        
        public static final int progBarResgate = 0x7f0900a1;
        
        public static final int progressBarComposicaoSabor = 0x7f09009f;
        
        public static final int progressBarCustoAcesso = 0x7f0900d4;
        
        public static final int progressBarFormasPagamentoAc = 0x7f09010e;
        
        public static final int progressBarHistCustoProp = 0x7f0900aa;
        
        public static final int progressBarMedidas = 0x7f09012e;
        
        public static final int progressBarMeuSabores = 0x7f090133;
        
        public static final int progressBarRecarga = 0x7f09015f;
        
        public static final int progressBarRemoverCombinacao = 0x7f090175;
        
        public static final int progressBarTour = 0x7f090180;
        
        public static final int radioGroup1 = 0x7f09001e;
        
        public static final int rdGroupPrimeiraVez = 0x7f09008e;
        
        public static final int rdbLctoAvulsoNao = 0x7f09001f;
        
        public static final int rdbLctoAvulsoSim = 0x7f090020;
        
        public static final int rdbLctoCartelaNao = 0x7f090168;
        
        public static final int rdbLctoCartelaSim = 0x7f090169;
        
        public static final int rdbNao = 0x7f090090;
        
        public static final int rdbSim = 0x7f09008f;
        
        public static final int satellite = 0x7f090003;
        
        public static final int scrollCustoPropaganda = 0x7f0900c1;
        
        public static final int scrollDetalheCliente = 0x7f0900d6;
        
        public static final int scrollDetalheClienteMedida = 0x7f0900e6;
        
        public static final int scrollPesquisa = 0x7f090140;
        
        public static final int scrollProdutoAvulso = 0x7f09018d;
        
        public static final int scrollResgate = 0x7f0900a2;
        
        public static final int scrollTour = 0x7f090182;
        
        public static final int scrollView = 0x7f0900cd;
        
        public static final int scrollViewAcesso = 0x7f09016b;
        
        public static final int scrollViewAvulso = 0x7f09000d;
        
        public static final int scrollViewRegistraAcesso = 0x7f090041;
        
        public static final int scrollViewRetroativo = 0x7f090029;
        
        public static final int searchClientes = 0x7f0901f0;
        
        public static final int searchFragCartela = 0x7f0901ea;
        
        public static final int searchListaVisita = 0x7f090123;
        
        public static final int searchNegativo = 0x7f090025;
        
        public static final int searchProdutosAvulso = 0x7f09011d;
        
        public static final int searchViewAutoFill = 0x7f090107;
        
        public static final int searchViewFormasPagamento = 0x7f090110;
        
        public static final int searchViewMeusSabores = 0x7f090135;
        
        public static final int searchViewQI = 0x7f09015d;
        
        public static final int searchViewRecarga = 0x7f090161;
        
        public static final int searchViewRemoveCombinacao = 0x7f090178;
        
        public static final int section_label = 0x7f0901fa;
        
        public static final int spinnerCadastroAnfitriaoEstado = 0x7f09006f;
        
        public static final int spinnerCadastroAnfitriaoPorcentagemHerbalife = 0x7f090071;
        
        public static final int spinnerCartelas = 0x7f090118;
        
        public static final int spinnerFormaPagamento = 0x7f09001c;
        
        public static final int spinnerMeuSabores = 0x7f090173;
        
        public static final int spinnerPlanoPagamento = 0x7f090072;
        
        public static final int spinnerTourCampanhas = 0x7f090183;
        
        public static final int terrain = 0x7f090004;
        
        public static final int textView = 0x7f090194;
        
        public static final int textView1 = 0x7f090006;
        
        public static final int textView10 = 0x7f09001b;
        
        public static final int textView11 = 0x7f09001d;
        
        public static final int textView111 = 0x7f09008d;
        
        public static final int textView11331 = 0x7f09003d;
        
        public static final int textView12 = 0x7f090137;
        
        public static final int textView13 = 0x7f090138;
        
        public static final int textView14 = 0x7f09013b;
        
        public static final int textView15 = 0x7f0901c7;
        
        public static final int textView16 = 0x7f090176;
        
        public static final int textView17 = 0x7f0901c9;
        
        public static final int textView18 = 0x7f0901cb;
        
        public static final int textView19 = 0x7f0900be;
        
        public static final int textView2 = 0x7f09017d;
        
        public static final int textView20 = 0x7f0901cd;
        
        public static final int textView21 = 0x7f0900ba;
        
        public static final int textView22 = 0x7f09008b;
        
        public static final int textView23 = 0x7f0901cf;
        
        public static final int textView24 = 0x7f0901f7;
        
        public static final int textView3 = 0x7f0901f2;
        
        public static final int textView315 = 0x7f090034;
        
        public static final int textView333 = 0x7f090088;
        
        public static final int textView4 = 0x7f09011c;
        
        public static final int textView444 = 0x7f090086;
        
        public static final int textView5 = 0x7f090015;
        
        public static final int textView52 = 0x7f090079;
        
        public static final int textView555 = 0x7f090084;
        
        public static final int textView5555 = 0x7f090082;
        
        public static final int textView6 = 0x7f090017;
        
        public static final int textView666 = 0x7f090080;
        
        public static final int textView7 = 0x7f090019;
        
        public static final int textView8 = 0x7f09004f;
        
        public static final int textView9 = 0x7f090109;
        
        public static final int tituloCadastroC = 0x7f090068;
        
        public static final int tvAcessoRapidoInfoTotal = 0x7f090196;
        
        public static final int tvAcessoRapidoValorTotal = 0x7f090197;
        
        public static final int tvAltura = 0x7f0900e2;
        
        public static final int tvAtividadeData = 0x7f09019e;
        
        public static final int tvAtividadeIntervalo = 0x7f09019d;
        
        public static final int tvAtividadeNome = 0x7f09019b;
        
        public static final int tvAtividadeVlDiario = 0x7f09019c;
        
        public static final int tvAutoFill = 0x7f090105;
        
        public static final int tvAutoQI = 0x7f09015b;
        
        public static final int tvAvaliacaoConsultaHora = 0x7f0901a4;
        
        public static final int tvAvaliacaoConsultaTelefone = 0x7f0901a3;
        
        public static final int tvAvaliacaoConsultanmPreCli = 0x7f0901a2;
        
        public static final int tvAvaliacaoPesquisaTitulo = 0x7f0900a6;
        
        public static final int tvAvulsoTitle = 0x7f09000c;
        
        public static final int tvCabecalho = 0x7f0901a6;
        
        public static final int tvCadastroClienteIndicado = 0x7f090091;
        
        public static final int tvCadastroEditTitulo = 0x7f09007c;
        
        public static final int tvCartCliNome = 0x7f0901ab;
        
        public static final int tvCartCliSaldo = 0x7f0901ac;
        
        public static final int tvCartelaQtdBrinde = 0x7f0901c8;
        
        public static final int tvCellAvaliacaoConsultaNome = 0x7f0901a1;
        
        public static final int tvCellCartelaEstrelas = 0x7f0901c6;
        
        public static final int tvCellCartelaNome = 0x7f090048;
        
        public static final int tvCellCartelaQuantidade = 0x7f0901c5;
        
        public static final int tvCellCartelaValor = 0x7f0901c4;
        
        public static final int tvCellCoachPendenteConsumo = 0x7f0901b4;
        
        public static final int tvCellConsultaAvaliacaoDtDesafio = 0x7f0901a5;
        
        public static final int tvCellListaCartNomeProduto = 0x7f0901c1;
        
        public static final int tvCellListaCartPV = 0x7f0901c2;
        
        public static final int tvCellListaCartVl25 = 0x7f0901c3;
        
        public static final int tvCellMeuSaborNome = 0x7f0901db;
        
        public static final int tvCellNomeCampanha = 0x7f0901a9;
        
        public static final int tvCellNomeCoachPendente = 0x7f0901b3;
        
        public static final int tvClienteNome = 0x7f0901b0;
        
        public static final int tvCoachRespondeInfo = 0x7f09009a;
        
        public static final int tvComposicaoMeuSabor = 0x7f0901b5;
        
        public static final int tvConsultConviteCampanha = 0x7f0900ab;
        
        public static final int tvConsultaTourBrinde = 0x7f0900bd;
        
        public static final int tvConsultaTourCampanha = 0x7f0900bc;
        
        public static final int tvDCCelular = 0x7f0900d8;
        
        public static final int tvDCCep = 0x7f0900db;
        
        public static final int tvDCComentarios = 0x7f0900e1;
        
        public static final int tvDCComplemento = 0x7f0900dc;
        
        public static final int tvDCDataInicio = 0x7f0900dd;
        
        public static final int tvDCDtNascimento = 0x7f0900d9;
        
        public static final int tvDCEmail = 0x7f0900da;
        
        public static final int tvDCMotivo = 0x7f0900e0;
        
        public static final int tvDCPrimeiraVez = 0x7f0900df;
        
        public static final int tvDataSelecionadaVV = 0x7f090122;
        
        public static final int tvDetalheClienteNome = 0x7f0900e3;
        
        public static final int tvDetalheConstituicaoFisicaAgora = 0x7f0900f8;
        
        public static final int tvDetalheFPNomeFormaPagamento = 0x7f090035;
        
        public static final int tvDetalheGorduraViceralAgora = 0x7f0900fc;
        
        public static final int tvDetalheIdadeMetabolica = 0x7f0900fb;
        
        public static final int tvDetalheIngestaoCalorias = 0x7f0900fa;
        
        public static final int tvDetalheMassaMuscularAgora = 0x7f0900f6;
        
        public static final int tvDetalheMedidaAguaOrgAgora = 0x7f0900f4;
        
        public static final int tvDetalheMedidaAguaOrgObjetivo = 0x7f0900f5;
        
        public static final int tvDetalheMedidaBarriga = 0x7f0900eb;
        
        public static final int tvDetalheMedidaBusto = 0x7f0900ec;
        
        public static final int tvDetalheMedidaCintura = 0x7f0900ea;
        
        public static final int tvDetalheMedidaConstituicaoFisicaObjetivo = 0x7f0900f9;
        
        public static final int tvDetalheMedidaData = 0x7f0900e8;
        
        public static final int tvDetalheMedidaGorduraCorporalAgora = 0x7f0900f0;
        
        public static final int tvDetalheMedidaGorduraCorporalObjetivo = 0x7f0900f1;
        
        public static final int tvDetalheMedidaGorduraViceralObjetivo = 0x7f0900fd;
        
        public static final int tvDetalheMedidaMassaMuscularObjetivo = 0x7f0900f7;
        
        public static final int tvDetalheMedidaMassaOsseaAgora = 0x7f0900f2;
        
        public static final int tvDetalheMedidaMassaOsseaObjetivo = 0x7f0900f3;
        
        public static final int tvDetalheMedidaPescoco = 0x7f0900ee;
        
        public static final int tvDetalheMedidaPeso = 0x7f0900e9;
        
        public static final int tvDetalheMedidaQuadril = 0x7f0900ed;
        
        public static final int tvDsMotivo = 0x7f0901bf;
        
        public static final int tvDtInfoConvite = 0x7f090186;
        
        public static final int tvDtTour = 0x7f0900b8;
        
        public static final int tvFillAvulsoNome = 0x7f0901a0;
        
        public static final int tvFinalizaVendaFormaPagamento = 0x7f09010a;
        
        public static final int tvFormaPagamentoNome = 0x7f0901bc;
        
        public static final int tvHistVPAFormaPagamento = 0x7f0901d0;
        
        public static final int tvHistVPANome = 0x7f0901ca;
        
        public static final int tvHistVPAProduto = 0x7f0901cc;
        
        public static final int tvHistVPAValorTotal = 0x7f0901ce;
        
        public static final int tvHistoricoCustoPropDtConvite = 0x7f0900a9;
        
        public static final int tvHistoricoCustoPropQuantidade = 0x7f0900a8;
        
        public static final int tvInfoAtividades = 0x7f090057;
        
        public static final int tvInfoCoachPendente = 0x7f090097;
        
        public static final int tvInfoCustoAcesso = 0x7f09007e;
        
        public static final int tvInfoDataConvite = 0x7f0900c5;
        
        public static final int tvInfoDataHistoricoVendaAvulso = 0x7f0900b3;
        
        public static final int tvInfoEditarAtividade = 0x7f0900cb;
        
        public static final int tvInfoFpSelecionado = 0x7f090164;
        
        public static final int tvInfoQtdConvite = 0x7f0900c3;
        
        public static final int tvInfoQtdTour = 0x7f090184;
        
        public static final int tvInfoRecarregarSaldo = 0x7f090028;
        
        public static final int tvInfoSaborSelecionado = 0x7f090162;
        
        public static final int tvLctoAvulsoNomeQuemIndicou = 0x7f090021;
        
        public static final int tvLctoCartelaNomeQuemIndicou = 0x7f090174;
        
        public static final int tvLctoSilviaNomeQuemIndicou = 0x7f090167;
        
        public static final int tvListaVisitaTotalVisita = 0x7f090125;
        
        public static final int tvMedidaBusto = 0x7f090013;
        
        public static final int tvMedidaData = 0x7f0901d6;
        
        public static final int tvMedidaEstomago = 0x7f090011;
        
        public static final int tvMedidaPescoco = 0x7f09000f;
        
        public static final int tvMedidaPeso = 0x7f0901d5;
        
        public static final int tvNameMenuCell = 0x7f0901d8;
        
        public static final int tvNome = 0x7f0901b9;
        
        public static final int tvNomeCliente = 0x7f0900a4;
        
        public static final int tvNomeRegistraAcesso = 0x7f0901f1;
        
        public static final int tvNrQtdEspaco = 0x7f0900de;
        
        public static final int tvPesquisaBemEstarData = 0x7f09014d;
        
        public static final int tvPesquisaBemEstarInfoHorario = 0x7f09014b;
        
        public static final int tvPlanoTitulo = 0x7f0901a7;
        
        public static final int tvPlanoValor = 0x7f0901a8;
        
        public static final int tvPontuarEstrelasInfo = 0x7f090156;
        
        public static final int tvPontuarEstrelasMidia = 0x7f090159;
        
        public static final int tvPosicaoCorrida = 0x7f0901b8;
        
        public static final int tvQtdConviteTour = 0x7f0900bb;
        
        public static final int tvQtdGramas = 0x7f0901b6;
        
        public static final int tvQtdPontos = 0x7f0900a5;
        
        public static final int tvQuantidadeEstrelaCorrida = 0x7f0901ba;
        
        public static final int tvQuantidadeTour = 0x7f0900b7;
        
        public static final int tvRCNomeCartela = 0x7f0901dd;
        
        public static final int tvRCNomeCliente = 0x7f0901dc;
        
        public static final int tvRecargaQtdCartela = 0x7f0901af;
        
        public static final int tvRecargaQtdEstrela = 0x7f0901ad;
        
        public static final int tvRecargaVlCartela = 0x7f0901ae;
        
        public static final int tvRegistraAcessoDtUltima = 0x7f090170;
        
        public static final int tvRegistraAcessoIndicacao = 0x7f090172;
        
        public static final int tvRegistraAcessoNome = 0x7f09016d;
        
        public static final int tvRegistraAcessoPacoteCartela = 0x7f09016e;
        
        public static final int tvRegistraAcessoRanking = 0x7f090171;
        
        public static final int tvRegistraAcessoSaldo = 0x7f09016f;
        
        public static final int tvRetroInfoFpSelecionado = 0x7f09002e;
        
        public static final int tvRetroInfoSaborSelecionado = 0x7f09002c;
        
        public static final int tvSaldoDisponivel = 0x7f09017a;
        
        public static final int tvSpinnerCadastroAnfitriaoEstado = 0x7f0901de;
        
        public static final int tvSpinnerCadastroAnfitriaoPorcentagemHerbalife = 0x7f0901df;
        
        public static final int tvSpinnerCartelaNome = 0x7f0901e0;
        
        public static final int tvSpinnerNomeCliente = 0x7f0901e1;
        
        public static final int tvTitleAddMedidas = 0x7f090040;
        
        public static final int tvTitleAddMedidasBiopedancia = 0x7f090058;
        
        public static final int tvTitleAdiconaMeuSabores = 0x7f09003a;
        
        public static final int tvTitleDetalhesMedidas = 0x7f0900e5;
        
        public static final int tvTitleMedidas = 0x7f09012d;
        
        public static final int tvTitleMeuSabores = 0x7f09009d;
        
        public static final int tvTituloDetalheValorFP = 0x7f090037;
        
        public static final int tvTotalAvaliacaoPesquisa = 0x7f0900af;
        
        public static final int tvVVDiaSemana = 0x7f0901e2;
        
        public static final int tvVVTotalAcesso = 0x7f0901e3;
        
        public static final int tvVVTotalVerde = 0x7f0901e4;
        
        public static final int tvVVTotalVermelho = 0x7f0901e5;
        
        public static final int tvVendaProdutoAvulsoInfoFpSelecionado = 0x7f090192;
        
        public static final int tvVendaProdutoAvulsoNomeCliente = 0x7f09018b;
        
        public static final int tvVendaProdutoAvulsoNomeProduto = 0x7f09018e;
        
        public static final int tvVlAcessoAnterior = 0x7f0900ff;
        
        public static final int tvVlMotivo = 0x7f0901bd;
        
        public static final int tvVlSaldo = 0x7f0901c0;
        
        public static final int tvVlSaque = 0x7f0901be;
        
        public static final int tvVlTransferencia = 0x7f090007;
        
        public static final int tvinfoNaoHaAgendamentoPesquisa = 0x7f0900b0;
        
        public static final int tvqualq = 0x7f09002a;
        
        public static final int tvqualquer = 0x7f0900b1;
        
        public static final int tvtCadastroCartelaDataMedicao = 0x7f090044;
        
        public static final int tvtCadastroCartelaTitle = 0x7f090046;
        
        public static final int txtAbreCaixaValor = 0x7f090008;
        
        public static final int txtAddMedidaBusto = 0x7f09004b;
        
        public static final int txtAddMedidaCintura = 0x7f09004c;
        
        public static final int txtAddMedidaComentarios = 0x7f090050;
        
        public static final int txtAddMedidaCoxa = 0x7f09004a;
        
        public static final int txtAddMedidaDataMedicao = 0x7f090045;
        
        public static final int txtAddMedidaEstomago = 0x7f090049;
        
        public static final int txtAddMedidaPescoo = 0x7f090047;
        
        public static final int txtAddMedidaPeso = 0x7f09004d;
        
        public static final int txtAddMedidaQuadril = 0x7f09004e;
        
        public static final int txtAdicionaSaborNomeDoSabor = 0x7f09003e;
        
        public static final int txtAgendamento = 0x7f09014e;
        
        public static final int txtAltura = 0x7f09008a;
        
        public static final int txtAtividadeData = 0x7f0900d1;
        
        public static final int txtAtividadeNome = 0x7f0900ce;
        
        public static final int txtAtividadeValorDiario = 0x7f0900cf;
        
        public static final int txtAtividadeValorIntervalo = 0x7f0900d0;
        
        public static final int txtAvulsoComentarios = 0x7f09001a;
        
        public static final int txtAvulsoEmail = 0x7f090018;
        
        public static final int txtAvulsoNome = 0x7f090010;
        
        public static final int txtAvulsoQtdEstrelas = 0x7f090014;
        
        public static final int txtAvulsoSilviaQtdEstrelas = 0x7f090166;
        
        public static final int txtAvulsoTelefone = 0x7f090016;
        
        public static final int txtAvulsoValor = 0x7f090012;
        
        public static final int txtBioAguaOrg = 0x7f09005e;
        
        public static final int txtBioAguaOrgObjetivo = 0x7f09005f;
        
        public static final int txtBioConstituicaoFisica = 0x7f090062;
        
        public static final int txtBioConstituicaoFisicaObjetivo = 0x7f090063;
        
        public static final int txtBioGorduraCorporal = 0x7f09005a;
        
        public static final int txtBioGorduraCorporalObjetivo = 0x7f09005b;
        
        public static final int txtBioGorduraViceral = 0x7f090066;
        
        public static final int txtBioGorduraViceralObjetivo = 0x7f090067;
        
        public static final int txtBioIdadeMetabolica = 0x7f090065;
        
        public static final int txtBioIngestaoCaloria = 0x7f090064;
        
        public static final int txtBioMassaMuscular = 0x7f090060;
        
        public static final int txtBioMassaMuscularObjetivo = 0x7f090061;
        
        public static final int txtBioMassaOssea = 0x7f09005c;
        
        public static final int txtBioMassaOsseaObjetivo = 0x7f09005d;
        
        public static final int txtCadastroAnfitriaoCEP = 0x7f09006b;
        
        public static final int txtCadastroAnfitriaoCodPromocional = 0x7f090070;
        
        public static final int txtCadastroAnfitriaoEmail = 0x7f09006c;
        
        public static final int txtCadastroAnfitriaoIdDistribuidor = 0x7f090069;
        
        public static final int txtCadastroAnfitriaoNome = 0x7f09006a;
        
        public static final int txtCadastroAnfitriaoPhone = 0x7f09006d;
        
        public static final int txtCadastroAnfitriaoTexto = 0x7f09006e;
        
        public static final int txtCadastroCartelaNome = 0x7f090075;
        
        public static final int txtCadastroCartelaQuantidade = 0x7f090077;
        
        public static final int txtCadastroCartelaQuantidadeBrinde = 0x7f09007a;
        
        public static final int txtCadastroCartelaQuantidadeEstrela = 0x7f090078;
        
        public static final int txtCadastroCartelaValor = 0x7f090076;
        
        public static final int txtCadastroCep = 0x7f090087;
        
        public static final int txtCadastroComplemento = 0x7f090089;
        
        public static final int txtCadastroEmail = 0x7f090081;
        
        public static final int txtCadastroNome = 0x7f09007f;
        
        public static final int txtCadastroTelefone = 0x7f090085;
        
        public static final int txtCadastroTelefoneQualquer = 0x7f090083;
        
        public static final int txtCoachRespondeResposta = 0x7f09009c;
        
        public static final int txtConfirmaNovaSenha = 0x7f09013a;
        
        public static final int txtConviteDistCampanha = 0x7f0900c2;
        
        public static final int txtCustoAcessoValor = 0x7f0900d3;
        
        public static final int txtDataConvite = 0x7f0900c6;
        
        public static final int txtDtConvite = 0x7f090187;
        
        public static final int txtEditFormaPagamentoValor = 0x7f0900fe;
        
        public static final int txtEditarAtividadeData = 0x7f090104;
        
        public static final int txtEditarAtividadeNome = 0x7f090101;
        
        public static final int txtEditarAtividadeValorDiario = 0x7f090102;
        
        public static final int txtEditarAtividadeValorIntervalo = 0x7f090103;
        
        public static final int txtInicio = 0x7f090093;
        
        public static final int txtLoginSenha = 0x7f090127;
        
        public static final int txtLoginUsuario = 0x7f090126;
        
        public static final int txtNascimento = 0x7f090092;
        
        public static final int txtNovaFormaPagamentoNome = 0x7f090036;
        
        public static final int txtNovaFormaPagamentoValor = 0x7f090038;
        
        public static final int txtNovaSenha = 0x7f090139;
        
        public static final int txtNrQtdEspaco = 0x7f09008c;
        
        public static final int txtPesquisaNome = 0x7f090149;
        
        public static final int txtPesquisaTelefone = 0x7f09014a;
        
        public static final int txtPontuarEstrelasMidia = 0x7f09015a;
        
        public static final int txtPontuarEstrelasQtdEstrelas = 0x7f090157;
        
        public static final int txtQtdTour = 0x7f090185;
        
        public static final int txtQuantidadeConvite = 0x7f0900c4;
        
        public static final int txtRetroQtdEstrelas = 0x7f090030;
        
        public static final int txtRetroativoDtLancamento = 0x7f09002b;
        
        public static final int txtSaqueMotivo = 0x7f09017c;
        
        public static final int txtSaqueValor = 0x7f09017b;
        
        public static final int txtTourBrinde = 0x7f090188;
        
        public static final int txtVendaProdutoAvulsoDtLancamento = 0x7f09018f;
        
        public static final int txtVendaProdutoAvulsoQtdUnit = 0x7f090190;
        
        public static final int txtVendaProdutoAvulsoVlUnit = 0x7f090191;
        
        public static final int view1 = 0x7f090005;
        
        public static final int viewPalcoAvulso = 0x7f09000b;
        
        public static final int webView = 0x7f09013e;
    };
    
    public static final class drawable {
        
        public static final int background = 0x7f020000;
        
        public static final int background_tela_login = 0x7f020001;
        
        public static final int barra_busca = 0x7f020002;
        
        public static final int bg_txt_senha = 0x7f020003;
        
        public static final int bg_txt_usuario = 0x7f020004;
        
        public static final int bio_body_fat = 0x7f020005;
        
        public static final int bio_const_fisica = 0x7f020006;
        
        public static final int bio_gordura_viceral = 0x7f020007;
        
        public static final int bio_idade_metabolica = 0x7f020008;
        
        public static final int bio_ingestao_caloria_diaria = 0x7f020009;
        
        public static final int bio_massa_muscular = 0x7f02000a;
        
        public static final int bio_massa_ossea = 0x7f02000b;
        
        public static final int bio_per_agua_organismo = 0x7f02000c;
        
        public static final int bio_peso = 0x7f02000d;
        
        public static final int botao_grande = 0x7f02000e;
        
        public static final int btn_add_cliente = 0x7f02000f;
        
        public static final int btn_login = 0x7f020010;
        
        public static final int calendar_logo = 0x7f020011;
        
        public static final int common_signin_btn_icon_dark = 0x7f020012;
        
        public static final int common_signin_btn_icon_disabled_dark = 0x7f020013;
        
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020014;
        
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020015;
        
        public static final int common_signin_btn_icon_disabled_light = 0x7f020016;
        
        public static final int common_signin_btn_icon_focus_dark = 0x7f020017;
        
        public static final int common_signin_btn_icon_focus_light = 0x7f020018;
        
        public static final int common_signin_btn_icon_light = 0x7f020019;
        
        public static final int common_signin_btn_icon_normal_dark = 0x7f02001a;
        
        public static final int common_signin_btn_icon_normal_light = 0x7f02001b;
        
        public static final int common_signin_btn_icon_pressed_dark = 0x7f02001c;
        
        public static final int common_signin_btn_icon_pressed_light = 0x7f02001d;
        
        public static final int common_signin_btn_text_dark = 0x7f02001e;
        
        public static final int common_signin_btn_text_disabled_dark = 0x7f02001f;
        
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020020;
        
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f020021;
        
        public static final int common_signin_btn_text_disabled_light = 0x7f020022;
        
        public static final int common_signin_btn_text_focus_dark = 0x7f020023;
        
        public static final int common_signin_btn_text_focus_light = 0x7f020024;
        
        public static final int common_signin_btn_text_light = 0x7f020025;
        
        public static final int common_signin_btn_text_normal_dark = 0x7f020026;
        
        public static final int common_signin_btn_text_normal_light = 0x7f020027;
        
        public static final int common_signin_btn_text_pressed_dark = 0x7f020028;
        
        public static final int common_signin_btn_text_pressed_light = 0x7f020029;
        
        public static final int drawer_shadow = 0x7f02002a;
        
        public static final int estrela = 0x7f02002b;
        
        public static final int evs_button = 0x7f02002c;
        
        public static final int ic_drawer = 0x7f02002d;
        
        public static final int ic_launcher = 0x7f02002e;
        
        public static final int icone = 0x7f02002f;
        
        public static final int icone_adicionar_cartela = 0x7f020030;
        
        public static final int logo_abrir_caixa = 0x7f020031;
        
        public static final int logo_acesso_rapido = 0x7f020032;
        
        public static final int logo_acesso_retro = 0x7f020033;
        
        public static final int logo_add_credit = 0x7f020034;
        
        public static final int logo_ajustes = 0x7f020035;
        
        public static final int logo_atividades = 0x7f020036;
        
        public static final int logo_caixa = 0x7f020037;
        
        public static final int logo_carregar_forma_pagamento = 0x7f020038;
        
        public static final int logo_cartela = 0x7f020039;
        
        public static final int logo_cliente = 0x7f02003a;
        
        public static final int logo_consulta_convites = 0x7f02003b;
        
        public static final int logo_consulta_saldo = 0x7f02003c;
        
        public static final int logo_consulta_tour = 0x7f02003d;
        
        public static final int logo_contato = 0x7f02003e;
        
        public static final int logo_desafio_vip = 0x7f02003f;
        
        public static final int logo_despesa_propaganda = 0x7f020040;
        
        public static final int logo_despesas = 0x7f020041;
        
        public static final int logo_estrela = 0x7f020042;
        
        public static final int logo_historia_evs = 0x7f020043;
        
        public static final int logo_history = 0x7f020044;
        
        public static final int logo_lancamento = 0x7f020045;
        
        public static final int logo_lista_visita = 0x7f020046;
        
        public static final int logo_mapa = 0x7f020047;
        
        public static final int logo_mudar_senha = 0x7f020048;
        
        public static final int logo_personal_coaching = 0x7f020049;
        
        public static final int logo_pesquisa_rapida = 0x7f02004a;
        
        public static final int logo_prancheta = 0x7f02004b;
        
        public static final int logo_qr = 0x7f02004c;
        
        public static final int logo_realiza_saque = 0x7f02004d;
        
        public static final int logo_resumo_do_dia = 0x7f02004e;
        
        public static final int logo_sabores = 0x7f02004f;
        
        public static final int logo_sair = 0x7f020050;
        
        public static final int logo_tela_login = 0x7f020051;
        
        public static final int logo_tour = 0x7f020052;
        
        public static final int logo_tutorial = 0x7f020053;
        
        public static final int logo_venda_produto_avulso = 0x7f020054;
        
        public static final int logo_video_importante = 0x7f020055;
        
        public static final int logo_vpa = 0x7f020056;
        
        public static final int user_sem_foto = 0x7f020057;
    };
    
    public static final class dimen {
        
        public static final int activity_horizontal_margin = 0x7f060000;
        
        public static final int activity_vertical_margin = 0x7f060001;
        
        public static final int navigation_drawer_width = 0x7f060002;
    };
    
    public static final class color {
        
        public static final int branco = 0x7f070000;
        
        public static final int common_action_bar_splitter = 0x7f070001;
        
        public static final int common_signin_btn_dark_text_default = 0x7f070002;
        
        public static final int common_signin_btn_dark_text_disabled = 0x7f070003;
        
        public static final int common_signin_btn_dark_text_focused = 0x7f070004;
        
        public static final int common_signin_btn_dark_text_pressed = 0x7f070005;
        
        public static final int common_signin_btn_default_background = 0x7f070006;
        
        public static final int common_signin_btn_light_text_default = 0x7f070007;
        
        public static final int common_signin_btn_light_text_disabled = 0x7f070008;
        
        public static final int common_signin_btn_light_text_focused = 0x7f070009;
        
        public static final int common_signin_btn_light_text_pressed = 0x7f07000a;
        
        public static final int laranja = 0x7f07000b;
        
        public static final int verde_escuro = 0x7f07000c;
        
        public static final int common_signin_btn_text_dark = 0x7f07000d;
        
        public static final int common_signin_btn_text_light = 0x7f07000e;
    };
    
    public static final class attr {
        
        /**
         * @see styleable#MapAttrs_cameraBearing
         */
        public static final int cameraBearing = 0x7f010001;
        
        /**
         * @see styleable#MapAttrs_cameraTargetLat
         */
        public static final int cameraTargetLat = 0x7f010002;
        
        /**
         * @see styleable#MapAttrs_cameraTargetLng
         */
        public static final int cameraTargetLng = 0x7f010003;
        
        /**
         * @see styleable#MapAttrs_cameraTilt
         */
        public static final int cameraTilt = 0x7f010004;
        
        /**
         * @see styleable#MapAttrs_cameraZoom
         */
        public static final int cameraZoom = 0x7f010005;
        
        /**
         * @see styleable#MapAttrs_mapType
         */
        public static final int mapType = 0x7f010000;
        
        /**
         * @see styleable#MapAttrs_uiCompass
         */
        public static final int uiCompass = 0x7f010006;
        
        /**
         * @see styleable#MapAttrs_uiRotateGestures
         */
        public static final int uiRotateGestures = 0x7f010007;
        
        /**
         * @see styleable#MapAttrs_uiScrollGestures
         */
        public static final int uiScrollGestures = 0x7f010008;
        
        /**
         * @see styleable#MapAttrs_uiTiltGestures
         */
        public static final int uiTiltGestures = 0x7f010009;
        
        /**
         * @see styleable#MapAttrs_uiZoomControls
         */
        public static final int uiZoomControls = 0x7f01000a;
        
        /**
         * @see styleable#MapAttrs_uiZoomGestures
         */
        public static final int uiZoomGestures = 0x7f01000b;
        
        /**
         * @see styleable#MapAttrs_useViewLifecycle
         */
        public static final int useViewLifecycle = 0x7f01000c;
        
        /**
         * @see styleable#MapAttrs_zOrderOnTop
         */
        public static final int zOrderOnTop = 0x7f01000d;
    };
};
