/*
 * Shows the run selected in Storage (client image, name and point balance) and lets the user
 * redeem part of that balance. onCreate reads the selection before carregaInfoTela fills the
 * views, and the screen closes at once when the selection has no client id. A click checks the
 * typed amount against the balance and sends a CadastroTask, which reports back through
 * termineiOperacao.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.almeto.entities.Corrida;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.ImageLoader;
import br.com.almeto.utils.Storage;
import br.com.almeto.utils.UserDefaults;

public class CorridaEstrelasResgate extends Activity implements View.OnClickListener, CadastroTask.TaskCallback {

	ScrollView scrollResgate;
	ProgressBar progBarResgate;
	Corrida corrida;
	
	ImageView ivCliente;
	TextView tvNomeCliente;
	EditText etPontosResgate;
	Button btnResgate;
	TextView tvQtdPontos;
	
	ImageLoader imageLoader;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_corrida_estrelas_resgate);
		
		ActionBar bar = getActionBar();
		// The colour string is parsed and given alpha 210 out of 255, so the action bar background
		// is partly transparent.
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);
		bar.setBackgroundDrawable(cor);
		// The home arrow arrives in onOptionsItemSelected as android.R.id.home, where it finishes
		// the activity.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		scrollResgate = (ScrollView)findViewById(R.id.scrollResgate);
		progBarResgate = (ProgressBar)findViewById(R.id.progBarResgate);
		
		ivCliente = (ImageView)findViewById(R.id.ivCliente);
		tvNomeCliente = (TextView)findViewById(R.id.tvNomeCliente);
		etPontosResgate = (EditText)findViewById(R.id.etPontosResgate);
		tvQtdPontos = (TextView)findViewById(R.id.tvQtdPontos);
		btnResgate = (Button)findViewById(R.id.btnResgate);
		btnResgate.setOnClickListener(this);
		
		// corrida must be set before carregaInfoTela, which dereferences it for the image and the
		// text.
		corrida = Storage.getInstance().getCorridaSelecionada();
		carregaInfoTela();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		
		return result;
	}
	
	
	public void carregaInfoTela(){
		imageLoader=new ImageLoader(getApplicationContext());
		imageLoader.DisplayImage(corrida.getUrlImage(), ivCliente);
		
		// A null client id means there is no balance to redeem, so a toast is shown and the
		// activity finishes without showing the form.
		if(corrida.getClientId()!=null){
			scrollResgate.setVisibility(View.VISIBLE);
			progBarResgate.setVisibility(View.INVISIBLE);
			tvNomeCliente.setText("Nome: " + corrida.getNome());
			tvQtdPontos.setText("Quantidade de pontos: " + corrida.getQtdEstrelas());
			
			imageLoader.DisplayImage(corrida.getUrlImage(), ivCliente);
		}else{
			Alerta.getInstance().disparaToast(getApplicationContext(), "Não há saldo para resgate");
			finish();
		}
		
		
	}

	@Override
	public void onClick(View v) {
		// An empty field does nothing, and no alert is shown.
		if(etPontosResgate.getEditableText().toString().length()!=0){
			Integer totalPontosAResgatar;
			try {
				// Text that is not a whole number, or does not fit in an int, lands here and gets
				// the same alert as an amount above the balance.
				totalPontosAResgatar = Integer.parseInt(etPontosResgate.getEditableText().toString());
			} catch (NumberFormatException e) {
				Alerta.getInstance().dispararAlerta("Quantidade superior ao saldo", this);
				return;
			}
			// The balance is a string parsed on each click. With a balance of 50, typing 60 raises
			// the alert, while typing 30 sends qtdPontos=>50 and qtdResgate=>30.
			Integer qtdPontos = Integer.parseInt(corrida.getQtdEstrelas());
			if(totalPontosAResgatar > qtdPontos){
				//avisa ao usuário que a quantidade é superior ao saldo
				Alerta.getInstance().dispararAlerta("Quantidade superior ao saldo", this);
			}else{
				Alerta.getInstance().showRingDialog(this, "Aguarde", "Estamos realizando o resgate...");
				String url = "http://www.servidor.example/mobile.php?action=corridastar&exe=resgate&value=id=>"
						+ corrida.getClientId() + ",dtResgate=>,qtdPontos=>" + qtdPontos + ",qtdResgate=>"
						+ totalPontosAResgatar + "&tbPartner_id=" + UserDefaults.getInstance().getPartnerId(this);
				CadastroTask task = new CadastroTask(this);
				task.execute(url);
			}
		}
	}

	@Override
	public void termineiOperacao(String resposta) {
		Alerta.getInstance().dismissRingDialog(this);
		// Only the exact text "OK" counts as success. An empty reply shows the fixed failure
		// message, and any other reply is shown as the alert text.
		if (resposta.equals("OK")) {
			Alerta.getInstance().disparaToast(this, "Resgate realizado com sucesso!");
			finish();
		} else {
			Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível realizar o resgate." : resposta, this);
		}
	}

}
