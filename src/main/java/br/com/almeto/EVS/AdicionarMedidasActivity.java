package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import br.com.almeto.entities.Cliente;
import br.com.almeto.entities.Medida;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.task.UploadImageTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.GenericMask;
import br.com.almeto.utils.Storage;
import br.com.almeto.utils.UserDefaults;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Adds a measure of the client in Storage.getClienteSelecionadoDetalhe(), or with the extra
 * "isEdit" = true changes Storage.getMedidaSelecionada(). A photo taken here is uploaded after the
 * measure is saved.
 */
public class AdicionarMedidasActivity extends Activity implements View.OnClickListener, CadastroTask.TaskCallback, UploadImageTask.UploadCallback {

	static final int REQUEST_IMAGE_CAPTURE = 1;

	EditText txtAddMedidaPeso, txtAddMedidaCintura, txtAddMedidaEstomago, txtAddMedidaBusto, txtAddMedidaQuadril,
		txtAddMedidaPescoo, txtAddMedidaCoxa, txtAddMedidaDataMedicao, txtAddMedidaComentarios;
	Button btnTiraFotoAddMedidas, btnAddMedidaNoServer;
	ImageView imgVCadastroMedida;
	Bitmap upBitmap;

	Cliente cliente;
	Medida edicao;
	boolean isEdit;
	String idMedida = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adicionar_medidas);

		txtAddMedidaPeso = (EditText) findViewById(R.id.txtAddMedidaPeso);
		txtAddMedidaCintura = (EditText) findViewById(R.id.txtAddMedidaCintura);
		txtAddMedidaEstomago = (EditText) findViewById(R.id.txtAddMedidaEstomago);
		txtAddMedidaBusto = (EditText) findViewById(R.id.txtAddMedidaBusto);
		txtAddMedidaQuadril = (EditText) findViewById(R.id.txtAddMedidaQuadril);
		txtAddMedidaPescoo = (EditText) findViewById(R.id.txtAddMedidaPescoo);
		txtAddMedidaCoxa = (EditText) findViewById(R.id.txtAddMedidaCoxa);
		txtAddMedidaDataMedicao = (EditText) findViewById(R.id.txtAddMedidaDataMedicao);
		txtAddMedidaComentarios = (EditText) findViewById(R.id.txtAddMedidaComentarios);
		imgVCadastroMedida = (ImageView) findViewById(R.id.imgVCadastroMedida);

		btnTiraFotoAddMedidas = (Button) findViewById(R.id.btnTiraFotoAddMedidas);
		btnTiraFotoAddMedidas.setOnClickListener(this);
		btnAddMedidaNoServer = (Button) findViewById(R.id.btnAddMedidaNoServer);
		btnAddMedidaNoServer.setOnClickListener(this);

		cliente = Storage.getInstance().getClienteSelecionadoDetalhe();
		isEdit = getIntent().getBooleanExtra("isEdit", false);

		txtAddMedidaDataMedicao.setText(new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime()));

		if(isEdit){
			edicao = Storage.getInstance().getMedidaSelecionada();
			idMedida = edicao.getId();
			txtAddMedidaPeso.setText(edicao.getPeso());
			txtAddMedidaCintura.setText(edicao.getCintura());
			txtAddMedidaEstomago.setText(edicao.getEstomago());
			txtAddMedidaBusto.setText(edicao.getBusto());
			txtAddMedidaQuadril.setText(edicao.getQuadril());
			txtAddMedidaPescoo.setText(edicao.getPescoco());
			txtAddMedidaCoxa.setText(edicao.getCoxa());
			// already dd/MM/yyyy
			txtAddMedidaDataMedicao.setText(edicao.getData());
			imgVCadastroMedida.setImageBitmap(edicao.getBitmap());
		}

		txtAddMedidaDataMedicao.addTextChangedListener(GenericMask.insert("##/##/####", txtAddMedidaDataMedicao));

		getActionBar().setDisplayHomeAsUpEnabled(true);
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.adicionar_medidas, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private String codifica(String valor){
		try {
			return URLEncoder.encode(valor, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return valor;
		}
	}

	private String codifica(EditText campo){
		return codifica(campo.getEditableText().toString());
	}

	/** dd/MM/yyyy -> yyyy-MM-dd HH:mm:ss, or "" when the text is no date. */
	public String formataData(String textoDoTxtField){
		String resposta = "";
		try {
			Date date = new SimpleDateFormat("dd/MM/yyyy").parse(textoDoTxtField);
			resposta = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
		} catch (ParseException e) {
			Log.e("br.com.almeto.EVS", e.getMessage());
		}
		return resposta;
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == btnAddMedidaNoServer.getId()){
			String dtMedida = formataData(txtAddMedidaDataMedicao.getEditableText().toString());

			if(txtAddMedidaPeso.length() == 0 || dtMedida.length() == 0){
				Alerta.getInstance().dispararAlerta("Por favor preencha o peso e a data da medição (dd/mm/aaaa).", this);
				return;
			}

			String partnerId = UserDefaults.getInstance().getPartnerId(this).replace("\"", "");
			String idCliente = cliente.getId().replace("\"", "");

			//mobile.php?action=clientemedidas&exe=add&value=id=>,tbCliente_id=>#,tbPartner_id=>#,dtMedida=>#,infPeso=>#,...
			String url = "http://www.servidor.example/mobile.php?action=clientemedidas";
			if(isEdit){
				url += "&id=" + idMedida + "&exe=edit&value=id=>" + idMedida;
			}else{
				url += "&exe=add&value=id=>";
			}
			url += ",tbCliente_id=>" + idCliente +
					",tbPartner_id=>" + partnerId +
					",dtMedida=>" + codifica(dtMedida) +
					",infPeso=>" + codifica(txtAddMedidaPeso) +
					",infCintura=>" + codifica(txtAddMedidaCintura) +
					",infEstomago=>" + codifica(txtAddMedidaEstomago) +
					",infBusto=>" + codifica(txtAddMedidaBusto) +
					",infQuadril=>" + codifica(txtAddMedidaQuadril) +
					",infPesc=>" + codifica(txtAddMedidaPescoo) +
					",infCoxa=>" + codifica(txtAddMedidaCoxa) +
					",dsComentarios=>" + codifica(txtAddMedidaComentarios);

			Alerta.getInstance().showRingDialog(this, "Aguarde..", "Estamos salvando a medida de " + cliente.getName());

			CadastroTask task = new CadastroTask(this);
			task.execute(url);
		}else if(view.getId() == btnTiraFotoAddMedidas.getId()){
			Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
				startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
			upBitmap = (Bitmap) data.getExtras().get("data");
			imgVCadastroMedida.setImageBitmap(upBitmap);
		}
	}

	@Override
	public void termineiOperacao(String resposta) {
		// the add answers the new measure's id
		if(!isEdit)
			idMedida = resposta;

		if(upBitmap != null){
			UploadImageTask task = new UploadImageTask(this);
			Object[] params = {upBitmap, "http://www.servidor.example/classes/upload_android.php?tbClienteMedidas_id=" + idMedida};
			task.execute(params);
		}else{
			finishUploading(resposta);
		}
	}

	@Override
	public void finishUploading(String response) {
		setResult(RESULT_OK);
		Alerta.getInstance().dismissRingDialog(this);
		Alerta.getInstance().disparaToast(this, isEdit ? "Medida alterada com sucesso!" : "Medida cadastrada com sucesso!");
		finish();
	}
}
