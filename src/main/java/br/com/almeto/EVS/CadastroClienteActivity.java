/*
 * Registers a new client or edits an existing one from a form, then sends the data to a server as
 * one URL run by CadastroTask. If Storage holds a selected client, onCreate fills the form from it
 * and switches the screen into edit mode, which changes the URL and the messages shown. onClick
 * checks and encodes the fields and builds the URL. termineiOperacao reads the server reply and
 * either starts UploadImageTask for the photo or finishes at once; after an upload,
 * finishUploading ends the flow. The client who referred this one comes back from
 * QuemIndicouActivity through onActivityResult and is kept in the indicou field, which the URL
 * builder reads.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import br.com.almeto.entities.Cliente;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.task.UploadImageTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.GenericMask;
import br.com.almeto.utils.Storage;
import br.com.almeto.utils.UserDefaults;

import es.javocsoft.android.lib.toolbox.ToolBox;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The activity is its own listener for all three buttons and both radio buttons, and it receives
 * the callbacks of both background tasks.
 */
public class CadastroClienteActivity extends Activity
	implements View.OnClickListener, CadastroTask.TaskCallback, UploadImageTask.UploadCallback, CompoundButton.OnCheckedChangeListener {

		/**
		 * Request codes that onActivityResult uses to tell a gallery pick from a camera capture;
		 * ABRE_TELA_QI is the third code, for the referrer screen.
		 */
		private static final int IMAGE_PICKER_SELECT = 2;
	
		static final int REQUEST_IMAGE_CAPTURE = 1;
		/**
		 * Keeps a reference to this activity so alerts raised from listener code have a context.
		 */
		Activity act;

		EditText txtCadastroNome, txtCadastroEmail, txtCadastroTelefone, txtCadastroCep, txtCadastroComplemento, 
			txtNrQtdEspaco, txtAltura, txtCadastroComentarios, txtInicio, txtNascimento;
		
		
		Button 					btnTirarFoto, btnFinalizar, btnEscolherImagem;		
		ImageView 				imgVCadastro;
		/**
		 * The image to upload after a save: the edited client's bitmap, a camera thumbnail or a
		 * gallery pick. When it is non-null at save time, an upload follows the save.
		 */
		Bitmap 					upBitmap;
		TextView 				tvCadastroEditTitulo, tvCadastroClienteIndicado;
		RadioButton 			rdbSim, rdbNao;
		/**
		 * The client chosen as referrer; when it is null the URL carries no tbCliente_id, and
		 * checking rdbNao resets it to null.
		 */
		Cliente 				indicou;
		/**
		 * Set to true only while onCreate checks rdbSim itself, so that onCheckedChanged does not
		 * open the referrer screen during setup.
		 */
		Boolean 				acabeiDeEntrar = false;
		
		String 					mensagemCadastroSucesso = "Cliente cadastrado com sucesso!";
		String 					mensagemAguarde = "Estamos realizando o cadastro do cliente...";

		/**
		 * Result code sent back to the calling screen after a successful save, on both the photo
		 * and no-photo paths.
		 */
		final int EDITEI_CLIENTE = 301;
		
		/**
		 * ABRE_TELA_QI is the request code for QuemIndicouActivity; FECHA_TELA_QI is the result
		 * code that must come back before a referrer is accepted.
		 */
		final Integer  ABRE_TELA_QI = 980;
		final Integer  FECHA_TELA_QI = 981;
		
		/**
		 * Empty while registering; filled from the edited client, or from the id the server
		 * returns after an add.
		 */
		String	idCliente = "";
		boolean estouEditandoCliente = false;
		Cliente edicao = new Cliente();
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_cadastro_cliente);
			
			act = this;
			
			txtCadastroNome 				= (EditText) findViewById(R.id.txtCadastroNome);
			txtCadastroEmail 				= (EditText) findViewById(R.id.txtCadastroEmail);
			txtCadastroTelefone 			= (EditText) findViewById(R.id.txtCadastroTelefone);
			txtCadastroCep 					= (EditText) findViewById(R.id.txtCadastroCep);
			txtCadastroComplemento 			= (EditText) findViewById(R.id.txtCadastroComplemento);
			txtAltura						= (EditText) findViewById(R.id.txtAltura);
			txtNrQtdEspaco 					= (EditText) findViewById(R.id.txtNrQtdEspaco);
			// New clients default to 0; edit mode replaces this value below.
			txtNrQtdEspaco.setText("0");
			txtCadastroComentarios 			= (EditText) findViewById(R.id.txtAdicionaSaborNomeDoSabor);
			txtInicio						= (EditText) findViewById(R.id.txtInicio);
			txtNascimento					= (EditText) findViewById(R.id.txtNascimento);
			
			Calendar cl = Calendar.getInstance();

			// The start date defaults to today in dd/MM/yyyy, the same format that formataData
			// parses on save.
			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
			String formattedDate = df.format(cl.getTime());
			
			txtInicio.setText(formattedDate);
			
			tvCadastroEditTitulo 		= (TextView) findViewById(R.id.tvCadastroEditTitulo);
			tvCadastroClienteIndicado	= (TextView) findViewById(R.id.tvCadastroClienteIndicado);
			
			rdbSim 							= (RadioButton) findViewById(R.id.rdbSim);
			rdbNao 							= (RadioButton) findViewById(R.id.rdbNao);
			
			rdbSim.setOnCheckedChangeListener(this);
			rdbNao.setOnCheckedChangeListener(this);
			
			btnFinalizar					= (Button) findViewById(R.id.btnFinalizar);
			btnFinalizar.setOnClickListener(this);
			
			btnTirarFoto	= (Button) findViewById(R.id.btnTirarFoto);
			btnTirarFoto.setOnClickListener(this);
	
			btnEscolherImagem = (Button) findViewById(R.id.btnEscolherImagem);
			btnEscolherImagem.setOnClickListener(this);
			
			imgVCadastro					= (ImageView) findViewById(R.id.imgVCadastro);
			
			getActionBar().setDisplayHomeAsUpEnabled(true);
			ActionBar bar = getActionBar();
			ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
			cor.setAlpha(210);
			bar.setBackgroundDrawable(cor);
			
			// A non-null selected client is what puts the screen into edit mode; otherwise every
			// field keeps its default.
			if(Storage.getInstance().getClienteSelecionadoDetalhe() != null){
				
				edicao = Storage.getInstance().getClienteSelecionadoDetalhe();
				idCliente = edicao.getId();
				estouEditandoCliente = true;
				txtCadastroNome.setText(edicao.getName());
				txtCadastroEmail.setText(edicao.getEmail());
				txtCadastroTelefone.setText(edicao.getPhone());
				txtCadastroCep.setText(edicao.getCep());
				txtCadastroComplemento.setText(edicao.getComplemento());
				
				txtNrQtdEspaco.setText(edicao.getNrQtdEspaco());
				txtAltura.setText(edicao.getAltura());
				
				txtCadastroComentarios.setText(edicao.getComentarios());
				upBitmap = edicao.getBitmap();
				imgVCadastro.setImageBitmap(upBitmap);
				// The flag is raised around setChecked because setChecked fires onCheckedChanged
				// at once. It is lowered afterwards so that later taps on rdbSim do open the
				// referrer screen.
				if(edicao.getPrimeiraVez().equals("1")){
					acabeiDeEntrar = true;
					tvCadastroClienteIndicado.setText("Este cliente foi indicado");
					rdbSim.setChecked(true);
					acabeiDeEntrar = false;
				}else{
					// Checking rdbNao here runs onCheckedChanged, which sets the "not referred"
					// text and clears indicou.
					rdbNao.setChecked(true);
				}
				
				mensagemCadastroSucesso = "Os dados de " + edicao.getName() + " foram alterados com sucesso!";
				mensagemAguarde = "Estamos alterando os dados de: " + edicao.getName();
				
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				
				// Dates come from storage as yyyy-MM-dd and are shown as dd/MM/yyyy; a null date
				// keeps today's default or leaves the field blank.
				if(edicao.getDtInicio() != null)
					txtInicio.setText(formataDataBrasil(edicao.getDtInicio()));
				
				if(edicao.getDtNasc() != null)
					txtNascimento.setText(formataDataBrasil(edicao.getDtNasc()));
			}
			
			// The input masks are attached last, after every field already holds its starting
			// text.
			txtInicio.addTextChangedListener(GenericMask.insert("##/##/####", txtInicio));
			txtNascimento.addTextChangedListener(GenericMask.insert("##/##/####", txtNascimento));
			txtAltura.addTextChangedListener(GenericMask.insert("#.##", txtAltura));
		}
		
		/**
		 * Turns a stored date into display form, for example "1990-05-14" into "14/05/1990". parse
		 * reads only from the start of the text, so a trailing time such as " 00:00:00" is
		 * ignored. Text that cannot be parsed is logged and gives "".
		 */
		public String formataDataBrasil(String dataDoBanco){
			String resposta = "";
			
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			
			try {
				Date date = format.parse(dataDoBanco);
				  SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
				    
				  resposta = formatter.format(date);
			} catch (ParseException e) {
				Log.e("br.com.almeto.EVS", e.getMessage());
			}
			
			return resposta;
		}
		
		/**
		 * URL-encodes a value in UTF-8 so that commas, spaces and '&' typed by the user cannot
		 * break the comma-separated value list or the query string. For example "Rua A, 10"
		 * becomes "Rua+A%2C+10". Null comes back as null, and the raw text is returned if the
		 * charset is not available.
		 */
		private String codifica(String valor){
			if(valor == null) return null;
			try {
				return URLEncoder.encode(valor, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return valor;
			}
		}
		
		  /**
		   * Wraps a Date in a Calendar set to the default time zone and locale.
		   */
		  public static Calendar DateToCalendar(Date date){
		    Calendar cal = Calendar.getInstance();
		    cal.setTime(date);
		    return cal;
		  }
		
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.cadastro, menu);
			return true;
		}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item)
		{
		    boolean returnVal = true;
		    switch (item.getItemId())
		    {
		       // The up arrow closes the screen without setting a result.
		       case android.R.id.home:
		            finish();
		            returnVal = true;
		            break;
		  
		     default:
		         returnVal = super.onOptionsItemSelected(item);
		     }
		  
		     return returnVal;
		}
		
		/**
		 * Transforma a data digitada no campo texto em formato que pode ser inserido no banco
		 */
		public String formataData(String textoDoTxtField){
			// Example: "14/05/1990" becomes "1990-05-14 00:00:00". The parser is lenient by
			// default, so "31/02/2020" rolls over to "2020-03-02 00:00:00" instead of failing.
			// Text that cannot be parsed gives "", which onClick treats as an invalid date.
			String resposta = "";
			
			SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
			
			try {
				Date date = format.parse(textoDoTxtField);
				  SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				    
				  resposta = formatter.format(date);
			} catch (ParseException e) {
				Log.e("br.com.almeto.EVS", e.getMessage());
			}
			
			return resposta;
		}
		

		@Override
		public void onClick(View view) {
			// Views are told apart by id, and the three buttons are checked in turn.
			if(view.getId() == btnFinalizar.getId()){
				
				// Only name, phone, birth date and start date are required; email, CEP,
				// complement, count, comments and height may be empty.
				if(txtCadastroNome.length() != 0 && txtCadastroTelefone.length() != 0 && txtNascimento.length() != 0 && txtInicio.length() != 0){
					String dtInicio 		= formataData(txtInicio.getEditableText().toString());
					String dtNasc		 	= formataData(txtNascimento.getEditableText().toString());
					// A date that fails to parse stops the save before any dialog or network call
					// starts.
					if(dtInicio.length() == 0 || dtNasc.length() == 0){
						Alerta.getInstance().dispararAlerta("Data inválida. Use o formato dd/mm/aaaa.", act);
						return;
					}
					// The referral flag is sent as SIM or NAO, taken from the radio buttons rather
					// than from indicou.
					String primeiraVez 		= "SIM";
					
					if(rdbNao.isChecked()){
						primeiraVez = "NAO";
					}				
					
					String partnerId = UserDefaults.getInstance().getPartnerId(act);					
	
					//Há cliente para ser alterado ou cadastrado?
					//mobile.php?action=cliente&exe=add&value=id=> , dsName=>#,url_image=>,Phone=>#,dsEmail=>#,dsCep=>#,dsComplemento=>#,stIndicado=>#,nrQtdEspaco=>#,stMotivo=>#,dtNasc=>#,dtInicio=>#,dsComentarios=>#,tbPartner_id=>#
					String minhaURL = "";					

					String nome 			= codifica(txtCadastroNome.getEditableText().toString());
					String telefone 		= codifica(txtCadastroTelefone.getEditableText().toString());
					String email 			= codifica(txtCadastroEmail.getEditableText().toString());
					String cep 				= codifica(txtCadastroCep.getEditableText().toString());
					String complemento 		= codifica(txtCadastroComplemento.getEditableText().toString());
					String nrQtdEspaco 		= codifica(txtNrQtdEspaco.getEditableText().toString());
					String comentarios 		= codifica(txtCadastroComentarios.getEditableText().toString());
					String altura 			= codifica(txtAltura.getEditableText().toString());
					// When registering, idEdicao is empty.
					String idEdicao 		= codifica(idCliente);

					// There are four URL variants: add or edit, each with or without tbCliente_id
					// for a chosen referrer. Edit places the id both in the query and as the first
					// value pair. Inside value, each field is written as name=>value and the pairs
					// are joined by commas, which is why every user field goes through codifica
					// first. stMotivo is always A.
					if(!estouEditandoCliente){
						//Estou cadastrando			
						if(indicou == null){
							minhaURL = "http://www.clientes-app.example/mobile.php?action=cliente&exe=add&value=id=>,dsName=>" + nome + 
									",url_image=>,Phone=>" + telefone + 
									",dsEmail=>" + email + 
									",dsCep=>" + cep + 
									",dsComplemento=>" + complemento + 
									",stIndicado=>" + primeiraVez +
									",nrQtdEspaco=>" + nrQtdEspaco + 
									",stMotivo=>A" +
									",dtNasc=>" + codifica(dtNasc) + 
									",dtInicio=>" + codifica(dtInicio) + 
									",dsComentarios=>" + comentarios + 
									",tbPartner_id=>" + codifica(partnerId) +
									",dsAltura=>" + altura;
						}else{
							minhaURL = "http://www.clientes-app.example/mobile.php?action=cliente&exe=add&value=id=>,dsName=>" + nome + 
									",url_image=>,Phone=>" + telefone + 
									",dsEmail=>" + email + 
									",dsCep=>" + cep + 
									",dsComplemento=>" + complemento + 
									",stIndicado=>" + primeiraVez +
									",nrQtdEspaco=>" + nrQtdEspaco + 
									",stMotivo=>A" +
									",dtNasc=>" + codifica(dtNasc) + 
									",dtInicio=>" + codifica(dtInicio) + 									
									",dsComentarios=>" + comentarios + 
									",tbPartner_id=>" + codifica(partnerId) +									
									",tbCliente_id=>" + codifica(indicou.getId()) +
									",dsAltura=>" + altura;
									
						}
					}else{
						//estou editando
						if(indicou == null){
							minhaURL = "http://www.clientes-app.example/mobile.php?action=cliente&id=" + idEdicao + "&exe=edit&value=id=>" + idEdicao + ",dsName=>" + nome + 
									",url_image=>,Phone=>" + telefone + 
									",dsEmail=>" + email + 
									",dsCep=>" + cep + 
									",dsComplemento=>" + complemento + 
									",stIndicado=>" + primeiraVez +
									",nrQtdEspaco=>" + nrQtdEspaco + 
									",stMotivo=>A" +
									",dtNasc=>" + codifica(dtNasc) + 
									",dtInicio=>" + codifica(dtInicio) + 
									",dsComentarios=>" + comentarios + 
									",tbPartner_id=>" + codifica(partnerId)+
									",dsAltura=>" + altura;
						}else{
							minhaURL = "http://www.clientes-app.example/mobile.php?action=cliente&id=" + idEdicao + "&exe=edit&value=id=>" + idEdicao + ",dsName=>" + nome + 
									",url_image=>,Phone=>" + telefone + 
									",dsEmail=>" + email + 
									",dsCep=>" + cep + 
									",dsComplemento=>" + complemento + 
									",stIndicado=>" + primeiraVez +
									",nrQtdEspaco=>" + nrQtdEspaco + 
									",stMotivo=>A" +
									",dtNasc=>" + codifica(dtNasc) + 
									",dtInicio=>" + codifica(dtInicio) + 
									",dsComentarios=>" + comentarios + 
									",tbPartner_id=>" + codifica(partnerId) +
									",tbCliente_id=>" + codifica(indicou.getId()) + 
									",dsAltura=>" + altura;
						}
					}
					
					// The waiting dialog stays open until termineiOperacao or finishUploading
					// dismisses it.
					Alerta.getInstance().showRingDialog(act, "Aguarde..", mensagemAguarde);
					
					// The task sends its reply to termineiOperacao.
					CadastroTask task = new CadastroTask(this);		
					task.execute(minhaURL);
					
				}else{
					Alerta.getInstance().dispararAlerta("Por favor preencha todos os campos. (Data de Inicio, Data de Nascimento, Nome e Telefone)", act);					
				}
			}else if(view.getId() == btnTirarFoto.getId()){
				// The camera is started only if some activity can handle the capture intent;
				// otherwise the tap does nothing.
				Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
			        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
			    }
			}else if(view.getId() == btnEscolherImagem.getId()){
				
				// The gallery result comes back under IMAGE_PICKER_SELECT.
				Intent gallerypickerIntent = new Intent(Intent.ACTION_PICK);
				gallerypickerIntent.setType("image/*"); // Show image only
				startActivityForResult(gallerypickerIntent,
						IMAGE_PICKER_SELECT);
				
			}
		}


		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		    if ((requestCode == REQUEST_IMAGE_CAPTURE) && (resultCode == RESULT_OK)) {
		        // Without an output URI, the camera returns only a small thumbnail bitmap in the
		        // "data" extra.
		        Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
		        imgVCadastro.setImageBitmap(imageBitmap);
		        upBitmap = imageBitmap;
		    }else if((requestCode == IMAGE_PICKER_SELECT) && (resultCode == RESULT_OK)){
		    	
		    	// A null result shows this alert. If decoding threw, handleResultFromChooser has
		    	// already shown a toast, so both messages appear.
		    	Bitmap bitmap = handleResultFromChooser(data);
				
		    	if ( bitmap!= null ){
		    		imgVCadastro.setImageBitmap(bitmap);
		    		upBitmap = bitmap;
		    	}else{
		    		Alerta.getInstance().dispararAlerta("Imagem muito grande, por favor escolha uma imagem com resolução menor.", this);
		    	}
				
		    }else if(requestCode == ABRE_TELA_QI && resultCode == FECHA_TELA_QI){
		    	indicou = Storage.getInstance().getClienteSelecionadoQuemIndicou();		    	
		    	
		    	tvCadastroClienteIndicado.setText("Cliente indicado por: "+indicou.getName());
		    }
		}
		
		/**
		 * Looks up the picked URI's file path in the MediaStore DATA column, then decodes that
		 * file with ToolBox. Any exception closes the cursor, shows a toast and gives null. A null
		 * URI also gives null, but without a message.
		 */
		private Bitmap handleResultFromChooser(Intent data) {
			Bitmap chosenPictureData = null;
	
			Uri photoUri = data.getData();
			
			if (photoUri != null) { 
			Cursor cursor = null;
			try{
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				cursor = getContentResolver().query(photoUri, filePathColumn, 
			                                null, null, null);
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String filePath = cursor.getString(columnIndex);
				cursor.close();
				
				chosenPictureData = ToolBox.media_getBitmapFromFile(new File(filePath));
				
			}catch(Exception e){
				if(cursor != null) cursor.close();
				ToolBox.dialog_showToastAlert(this, "Imagem muito grande, por favor escolha uma imagem com resolução menor.", false);
			}
			}
			
			return chosenPictureData;
		}
		
		@Override
		public void termineiOperacao(String resposta) {
			
			//O servidor responde o id do cliente; outra resposta é erro
			if(!resposta.matches("[0-9]+")){
				Alerta.getInstance().dismissRingDialog(this);
				Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível salvar o cliente." : resposta, this);
				return;
			}
			//Cliente segue pra o ar: 
			if(upBitmap != null){
				
				String idParam;
				if(estouEditandoCliente){
					idParam = idCliente;
				}else{
					idCliente = resposta; 
					idParam =  resposta;
				}
				
				UploadImageTask task = new UploadImageTask(this);
				// The task gets a two-element array, the bitmap first and then the upload URL
				// carrying the encoded client id.
				Object[] params = {upBitmap, "http://www.clientes-app.example/classes/upload_android.php?tbCliente_id=" + codifica(idParam)};
				task.execute(params);				
			}else{
				//Significa que foi tudo ok
				Intent resIntent = getIntent();
				setResult(EDITEI_CLIENTE, resIntent);
				
				// A Cliente is rebuilt from the unencoded form text, with dates in yyyy-MM-dd
				// HH:mm:ss form, and stored in Storage as the newly registered client for other
				// screens to read.
				String dtInicio 		= formataData(txtInicio.getEditableText().toString());
				String dtNasc		 	= formataData(txtNascimento.getEditableText().toString());
				String primeiraVez 		= "SIM";			
				if(rdbNao.isChecked())	primeiraVez = "NAO";
				
				Cliente cadastrado = new Cliente();
				cadastrado.setName(txtCadastroNome.getEditableText().toString());
				cadastrado.setBitmap(upBitmap);
				cadastrado.setCep(txtCadastroCep.getEditableText().toString());
				cadastrado.setComentarios(txtCadastroComentarios.getEditableText().toString());
				cadastrado.setComplemento(txtCadastroComplemento.getEditableText().toString());
				cadastrado.setDtInicio(dtInicio);
				cadastrado.setDtNasc(dtNasc);
				cadastrado.setEmail(txtCadastroEmail.getEditableText().toString());

				cadastrado.setId(idCliente);
				
				cadastrado.setNrQtdEspaco(txtNrQtdEspaco.getEditableText().toString());
				cadastrado.setPrimeiraVez(primeiraVez);
				cadastrado.setPhone(txtCadastroTelefone.getEditableText().toString());
				
				
				Storage.getInstance().setNovoClienteCadastrado(cadastrado);				
				
				Alerta.getInstance().dismissRingDialog(this);
				Alerta.getInstance().disparaToast(this, mensagemCadastroSucesso);
				finish();
			}
		}

		/**
		 * Ends the save after an upload with the same result code, toast and finish as the
		 * no-photo branch. The response text is not inspected.
		 */
		@Override
		public void finishUploading(String response) {			
			//Significa que foi tudo ok
			Intent resIntent = getIntent();
			setResult(EDITEI_CLIENTE, resIntent);
			
			Alerta.getInstance().dismissRingDialog(this);
			Alerta.getInstance().disparaToast(this, mensagemCadastroSucesso);
			finish();
		}

		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			
			// Only a user check of rdbSim opens the referrer screen; the check made during
			// onCreate is blocked by acabeiDeEntrar.
			if(isChecked && compoundButton.getId() == rdbSim.getId() && !acabeiDeEntrar){
				Intent i = new Intent(this, QuemIndicouActivity.class);			
				startActivityForResult(i, ABRE_TELA_QI);
				
			}else if(isChecked && compoundButton.getId() == rdbNao.getId()){
				indicou = null;
				tvCadastroClienteIndicado.setText("Este cliente não foi Indicado");
			}
			
		}
	
}
