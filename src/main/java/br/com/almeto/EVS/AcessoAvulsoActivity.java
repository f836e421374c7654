/*
 * Records an entry with an amount and a payment form for a customer, optionally with the customer
 * who referred them. onCreate binds the form and loads the active payment forms through
 * SimpleTask; finishSimpleTask fills the spinner and reveals the form, and when the list is not
 * empty it also offers to pick an existing customer. Customer data comes back from
 * FillAvulsoActivity, CadastroClienteActivity or QuemIndicouActivity through onActivityResult,
 * each time read from a selection held in Storage. The finish button builds a URL from the form
 * and sends it with CadastroTask, and termineiOperacao closes the screen when the reply is all
 * digits.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.almeto.adapters.SpinnerFormaPgtoAdapter;
import br.com.almeto.entities.Cliente;
import br.com.almeto.entities.FormaPagamento;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.MascaraMonetaria;
import br.com.almeto.utils.Storage;
import br.com.almeto.utils.UserDefaults;

import java.util.ArrayList;

public class AcessoAvulsoActivity extends Activity implements 
View.OnClickListener,
CadastroTask.TaskCallback,
SimpleTask.TaskCallback,
CompoundButton.OnCheckedChangeListener
{

	RadioButton rdbLctoAvulsoNao;
	RadioButton rdbLctoAvulsoSim;
	ScrollView scrollViewAvulso;
	View viewPalcoAvulso;
	TextView tvAvulsoTitle;
	TextView tvLctoAvulsoNomeQuemIndicou;
	EditText txtAvulsoNome;
	EditText txtAvulsoValor;
	EditText txtAvulsoQtdEstrelas;
	EditText txtAvulsoTelefone;
	EditText txtAvulsoEmail;
	EditText txtAvulsoComentarios;
	
	ArrayList<FormaPagamento> listaFP;
	Spinner spinnerFormaPagamento;
	SpinnerFormaPgtoAdapter adapter;
	
	/**
	 * Referring customer. It is set from Storage when QuemIndicouActivity returns FECHA_TELA_QI
	 * and cleared when the Não radio is checked. It is only added to the request in the Sim
	 * branch.
	 */
	Cliente indicou;
	
	ProgressBar progBarAvulso;
	Button btnFinalizarAvulso;
	
	Activity act;
	
	MascaraMonetaria mask;
	
	/**
	 * Id of a customer taken from an existing or newly registered record. It stays empty when the
	 * name is typed by hand and is sent as tbCliente_id in either case.
	 */
	String clientId = "";
	
	/**
	 * Request codes passed to startActivityForResult. 981 is compared against the result code
	 * coming back from QuemIndicouActivity.
	 */
	final Integer ABRE_TELA_AUTO_FILL = 780;
	final Integer FECHA_TELA_AUTO_FILL = 781;
	final Integer FECHA_TELA_QI = 981;
	final Integer ABRE_TELA_QI = 980;
	final Integer ABRE_TELA_CADASTRO = 220;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acesso_avulso);
		
		act = this;
		
		rdbLctoAvulsoNao = (RadioButton)findViewById(R.id.rdbLctoAvulsoNao);
		rdbLctoAvulsoSim = (RadioButton)findViewById(R.id.rdbLctoAvulsoSim);
		
		scrollViewAvulso = (ScrollView)findViewById(R.id.scrollViewAvulso);
		viewPalcoAvulso = findViewById(R.id.viewPalcoAvulso);
		tvAvulsoTitle = (TextView)findViewById(R.id.tvAvulsoTitle);
		btnFinalizarAvulso = (Button)findViewById(R.id.btnRetroativoRegistra);
		progBarAvulso = (ProgressBar)findViewById(R.id.progBarAvulso);
		
		txtAvulsoNome = (EditText)findViewById(R.id.txtAvulsoNome);
		txtAvulsoValor = (EditText)findViewById(R.id.txtAvulsoValor);
		txtAvulsoQtdEstrelas = (EditText)findViewById(R.id.txtAvulsoQtdEstrelas);
		txtAvulsoTelefone = (EditText)findViewById(R.id.txtAvulsoTelefone);
		txtAvulsoEmail = (EditText)findViewById(R.id.txtAvulsoEmail);
		txtAvulsoComentarios = (EditText)findViewById(R.id.txtAvulsoComentarios);
		
		tvLctoAvulsoNomeQuemIndicou = (TextView)findViewById(R.id.tvLctoAvulsoNomeQuemIndicou);
		txtAvulsoQtdEstrelas.setText("0");
		
		mask = new MascaraMonetaria(txtAvulsoValor);

		spinnerFormaPagamento = (Spinner)this.findViewById(R.id.spinnerFormaPagamento);

		rdbLctoAvulsoSim.setOnCheckedChangeListener(this);
		rdbLctoAvulsoNao.setOnCheckedChangeListener(this);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);

		// The form is revealed by showComponents, which finishSimpleTask calls once the payment
		// forms arrive; that call also hides the progress bar.
		SimpleTask task = new SimpleTask(this);
		Object[] params = new Object[2];
		params[0] = act;
		params[1] = "formaPagamentoAtivo";
		task.execute( params );

		btnFinalizarAvulso.setOnClickListener(this);
	}
	
	/**
	 * Offers to pre-fill the form from an existing customer. Sim opens FillAvulsoActivity for
	 * ABRE_TELA_AUTO_FILL, and the chosen customer is read in onActivityResult.
	 */
	public void showAlert(){
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle("Deseja escolher algum cliente já cadastrado?");

        b.setNegativeButton("Não", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        
        b.setPositiveButton("Sim", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            	dialog.dismiss();
            	Intent intent = new Intent(act,FillAvulsoActivity.class);
                act.startActivityForResult(intent, ABRE_TELA_AUTO_FILL);
            }
        });

        b.show();

    }
	
	public void showComponents() {
		scrollViewAvulso.setVisibility(View.VISIBLE);
		viewPalcoAvulso.setVisibility(View.VISIBLE);
		tvAvulsoTitle.setVisibility(View.VISIBLE);
		btnFinalizarAvulso.setVisibility(View.VISIBLE);
		
		progBarAvulso.setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// The auto-fill selection is read from Storage without checking resultCode. A null
		// selection leaves the form unchanged.
		if (requestCode == ABRE_TELA_AUTO_FILL) {
			Cliente c = Storage.getInstance().getClienteSelecionadoAutoFill();
			if (c != null) {
				txtAvulsoNome.setText(c.getName()); 
				txtAvulsoTelefone.setText(c.getPhone()); 
				txtAvulsoEmail.setText(c.getEmail()); 
				txtAvulsoComentarios.setText(c.getComentarios());	
				
				this.clientId = c.getId();
			}
		}
		else if (requestCode == ABRE_TELA_QI) {
			// Only the FECHA_TELA_QI result takes the referrer; any other result leaves indicou as
			// it was.
			if (resultCode == FECHA_TELA_QI) {
				this.indicou = Storage.getInstance().getClienteSelecionadoQuemIndicou();
				tvLctoAvulsoNomeQuemIndicou.setVisibility(View.VISIBLE);
				tvLctoAvulsoNomeQuemIndicou.setText("Cliente indicado por: " +
						this.indicou.getName());
			}
		}
		else if (requestCode == ABRE_TELA_CADASTRO) {
			// A customer just registered through the menu fills the same fields and clientId as
			// the auto-fill path.
			Cliente c = Storage.getInstance().getNovoClienteCadastrado();
			if (c != null) {
				txtAvulsoNome.setText(c.getName()); 
				txtAvulsoTelefone.setText(c.getPhone()); 
				txtAvulsoEmail.setText(c.getEmail()); 
				txtAvulsoComentarios.setText(c.getComentarios());	
				
				this.clientId = c.getId();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.acesso_avulso, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retorno = true;
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		else if (item.getItemId() == R.id.action_open_cadastro_cliente_avulso) {
			Intent i = new Intent(this, CadastroClienteActivity.class);
			startActivityForResult(i,ABRE_TELA_CADASTRO);
		}
		else {
			retorno = super.onOptionsItemSelected(item);
		}
		return retorno;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == btnFinalizarAvulso.getId()) {
			
			// The spinner reports INVALID_POSITION when it has no items, either because the loaded
			// list was empty or because no adapter has been set yet.
			if (spinnerFormaPagamento.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
				Alerta.getInstance().disparaToast(this, "Não há formas de pagamento ativas.");
			}
			else if (txtAvulsoNome.getEditableText().toString().length() != 0 && 
					txtAvulsoValor.getEditableText().toString().length() != 0 &&
					txtAvulsoTelefone.getEditableText().toString().length() != 0) {
				
				Alerta.getInstance().showRingDialog(this, "Aguarde.", "Estamos realizando o lançamento...");
				
				// The spinner position can index listaFP directly because the adapter was built
				// from that same list.
				final FormaPagamento fp = listaFP.get(spinnerFormaPagamento.getSelectedItemPosition());
				String idFp = fp.getId();
				String url = "";

				Double valor = mask.toDouble(txtAvulsoValor.getEditableText().
						toString(), this);

				// Both radio branches send the same base fields. Não sends NAO for stFiado and
				// stIndicado and adds the payment form name. Sim sends SIM and, if a referrer was
				// chosen, adds the referrer's id, phone and email with spaces removed.
				if (rdbLctoAvulsoNao.isChecked()) {
					String novoConvite = "NAO";
					// Uri.encode percent-encodes commas, spaces and other reserved characters in
					// the user's text, so they cannot split the comma-separated key=>value list.
					url = "http://www.backend.example/mobile.php?action=lanctoavulsomobile&" +
							"exe=add" +
							"&value=" +
							"id=>" + "," +
							"tbPartner_id=>" + UserDefaults.getInstance().getPartnerId(this) + "," +
							"tbCliente_id=>" + this.clientId + "," + 
							"Phone=>" + Uri.encode(txtAvulsoTelefone.getEditableText().toString()) + "," +
							"nmCliente=>" + Uri.encode(txtAvulsoNome.getEditableText().toString()) + "," +
							"dtLancto=>," + 
							"vlLancto=>" + valor + "," +
							"tbFormaPagto_id=>" + idFp + "," +
							"stFiado=>" + novoConvite + "," + 
							"stIndicado=>" +  novoConvite + "," + 
							"nmFormaPagto=>" + Uri.encode(fp.getDsFormaPagto());
				}
				else if (rdbLctoAvulsoSim.isChecked()) {
					String novoConvite = "SIM";
					url = "http://www.backend.example/mobile.php?action=lanctoavulsomobile&" +
							"exe=add" +
							"&value=" +
							"id=>" + "," +
							"tbPartner_id=>" + UserDefaults.getInstance().getPartnerId(this) + "," +
							"tbCliente_id=>" + this.clientId + "," +
							"Phone=>" + Uri.encode(txtAvulsoTelefone.getEditableText().toString()) + "," +
							"nmCliente=>" + Uri.encode(txtAvulsoNome.getEditableText().toString()) + "," +
							"dtLancto=>," + 
							"vlLancto=>" + valor + "," +
							"tbFormaPagto_id=>" + idFp + "," +
							"stFiado=>" + novoConvite + "," + 
							"stIndicado=>" +  novoConvite + (indicou == null ? "" : "," +  
							"tbCliente_id_Ind=>" + indicou.getId().replace(" ", "") + "," + 
							"phone=>" + Uri.encode(indicou.getPhone().replace(" ", "")) + "," +
							"email=>" + Uri.encode(indicou.getEmail().replace(" ", "")));
				}

				// The reply from this task arrives in termineiOperacao, which also closes the ring
				// dialog opened above.
				CadastroTask task = new CadastroTask(this);
				task.execute(url);
			}
			else {
				Alerta.getInstance().disparaToast(this, "Por favor preencha todos os campos.");
			}

		}
	}

	@Override
	public void termineiOperacao(String resposta) {
		Alerta.getInstance().dismissRingDialog(this);
		// Success is a reply made only of digits, e.g. "152". An empty reply or any other text is
		// shown as an alert, with a default message when it is empty.
		if (resposta.matches("[0-9]+")) {
			Alerta.getInstance().disparaToast(this, "Lançamento realizado com sucesso!");
			this.finish();
		}
		else {
			Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível realizar o lançamento." : resposta, this);
		}
	}

	@Override
	public void finishSimpleTask(ArrayList<?> lista) {
		if (lista != null) {
			// Unchecked cast: the list is assumed to hold FormaPagamento items because the request
			// used the "formaPagamentoAtivo" key.
			this.listaFP = (ArrayList<FormaPagamento>)lista;
			this.adapter = new SpinnerFormaPgtoAdapter(this, listaFP);
			this.spinnerFormaPagamento.setAdapter(this.adapter);
			
			// Both branches reveal the form. Only a non-empty list also prompts the user to choose
			// an existing customer.
			if (listaFP.size() == 0 ) {
				this.showComponents();
			}
			else {
				this.showComponents();
				this.showAlert();
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each time Sim becomes checked, QuemIndicouActivity opens to pick the referrer. Checking
		// Não discards the referrer and hides its label.
		if (isChecked && buttonView.getId() == rdbLctoAvulsoSim.getId()) {
			Intent i = new Intent(this, QuemIndicouActivity.class);
			this.startActivityForResult(i, ABRE_TELA_QI);
		}
		else if (isChecked && buttonView.getId() == rdbLctoAvulsoNao.getId()) {
			this.indicou = null;
			tvLctoAvulsoNomeQuemIndicou.setVisibility(View.INVISIBLE);
		}
	}

}
