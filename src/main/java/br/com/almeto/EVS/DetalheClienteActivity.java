/*
 * Shows the client chosen in Storage and offers buttons for measurements and for editing. onCreate
 * reads the selection, converts its dates from yyyy-MM-dd to dd/MM/yyyy and fills the labels. The
 * finish override clears the selection on every exit. Editing is started for a result, and only
 * the EDITEI_CLIENTE result code closes this screen.
 */
package br.com.almeto.EVS;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.almeto.entities.Cliente;
import br.com.almeto.utils.Storage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DetalheClienteActivity extends Activity implements View.OnClickListener {

	ImageView imgVProfileDetalheCliente;
	Button btnClienteMedidas;
	Button btnClienteEditar;
	Cliente selecionado;
	/**
	 * EDITA_CLIENTE is the request code sent when opening the edit screen. EDITEI_CLIENTE is the
	 * result code that screen must return for this one to close.
	 */
	final int EDITA_CLIENTE = 300;
	final int EDITEI_CLIENTE = 301;

	TextView tvDetalheClienteNome;
	TextView tvDCComentarios;
	TextView tvDCMotivo;
	TextView tvDCPrimeiraVez;
	TextView tvDCComplemento;
	TextView tvDCCep;
	TextView tvDCEmail;
	TextView tvDCCelular;
	TextView tvNrQtdEspaco;
	TextView tvDCDataInicio;
	TextView tvDCDtNascimento;
	TextView tvAltura;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detalhe_cliente);

		// selecionado is read first and dereferenced throughout onCreate, so a client must be
		// stored in Storage before this activity starts.
		selecionado = Storage.getInstance().getClienteSelecionadoDetalhe();

		tvDetalheClienteNome = (TextView) findViewById(R.id.tvDetalheClienteNome);
		tvDCComentarios = (TextView) findViewById(R.id.tvDCComentarios);
		tvDCMotivo = (TextView) findViewById(R.id.tvDCMotivo);
		tvDCPrimeiraVez = (TextView) findViewById(R.id.tvDCPrimeiraVez);
		tvNrQtdEspaco = (TextView) findViewById(R.id.tvNrQtdEspaco);
		tvDCDataInicio = (TextView) findViewById(R.id.tvDCDataInicio);
		tvDCComplemento = (TextView) findViewById(R.id.tvDCComplemento);
		tvDCCep = (TextView) findViewById(R.id.tvDCCep);
		tvDCEmail = (TextView) findViewById(R.id.tvDCEmail);
		tvDCDtNascimento = (TextView) findViewById(R.id.tvDCDtNascimento);
		tvAltura = (TextView) findViewById(R.id.tvAltura);
		tvDCCelular = (TextView) findViewById(R.id.tvDCCelular);
		
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		
		// Both dates are converted only when the start date is present. Without it, neither label
		// is set, and both keep their layout text, including the birth date.
		if(selecionado.getDtInicio()!=null){
			try {
				// A parse failure is only logged, which leaves that label unset; the birth date
				// conversion below still runs.
				Date date = format.parse(selecionado.getDtInicio());
				SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
				String formatted = formatter.format(date);
				tvDCDataInicio.setText("Data de Inicio: \n" + formatted);
			} catch (ParseException e) {
				Log.e("myapp", "falha ao converter o dt inicio");
			}
			
			try {
				Date date = format.parse(selecionado.getDtNasc());
				SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
				String formatted = formatter.format(date);
				tvDCDtNascimento.setText("Data de Nascimento: \n" + formatted);
			} catch (ParseException e) {
				Log.e("myapp", "falha ao converter o dt inicio");
			}
		}
		
		
		// These fields are concatenated directly, so a null value appears as the text "null".
		tvDetalheClienteNome.setText(selecionado.getName());
		tvDCComentarios.setText("Comentários: \n" + selecionado.getComentarios());
		tvDCMotivo.setText("Motivo: \n" + selecionado.getMotivo());
		tvDCPrimeiraVez.setText("PrimeiraVez:\n" + selecionado.getPrimeiraVez());
		tvNrQtdEspaco.setText("Quantidade Estrelas: \n" + selecionado.getNrQtdEspaco());
		tvDCComplemento.setText("Complemento: \n" + selecionado.getComplemento());
		tvDCCep.setText("CEP: \n" + selecionado.getCep());
		tvDCEmail.setText("Email: \n" + selecionado.getEmail());
		tvDCCelular.setText("Celular: \n" + selecionado.getPhone());
		tvAltura.setText("Altura: \n" + selecionado.getAltura());
		

		imgVProfileDetalheCliente = (ImageView) findViewById(R.id.imgVProfileDetalheCliente);
		// The picture is the bitmap already held by the client object, and nothing is loaded here.
		imgVProfileDetalheCliente.setImageBitmap(selecionado.getBitmap());

		btnClienteMedidas = (Button) findViewById(R.id.btnClienteMedidas);
		btnClienteEditar = (Button) findViewById(R.id.btnClienteEditar);

		btnClienteMedidas.setOnClickListener(this);
		btnClienteEditar.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.detalhe, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// The only case is default, so every item goes to the superclass.
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void finish() {
		// Clearing the shared selection here covers every exit path, including the finish called
		// from onActivityResult.
		Storage.getInstance().setClienteSelecionadoDetalhe(null);
		super.finish();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == btnClienteMedidas.getId()) {
			Intent intent = new Intent(this, MedidasActivity.class);
			startActivity(intent);
		} else if (view.getId() == btnClienteEditar.getId()) {
			Intent intent = new Intent(this, CadastroClienteActivity.class);
			// Started for a result so that onActivityResult can close this screen after an edit.
			startActivityForResult(intent, EDITA_CLIENTE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked. Any other result, such as a cancel, keeps this screen
		// open, and because the labels are filled only in onCreate, they still show the data from
		// when it opened.
		if (resultCode == EDITEI_CLIENTE) {
			finish();
		}
	}

}
