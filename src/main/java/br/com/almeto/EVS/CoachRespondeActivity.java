/*
 * Lets the partner answer the pending coach item that Storage holds as selected. onCreate reads
 * that item and shows the client's name. onClick builds a request URL from the typed answer plus
 * the partner, activity, client and agenda ids and hands it to CadastroTask, whose reply arrives
 * in termineiOperacao. Storage must hold a selected item before this screen opens, since onCreate
 * dereferences it directly.
 */
package br.com.almeto.EVS;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.almeto.entities.CoachPendente;
import br.com.almeto.task.CadastroTask;
import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.Storage;
import br.com.almeto.utils.UserDefaults;

public class CoachRespondeActivity extends Activity implements View.OnClickListener, CadastroTask.TaskCallback{

	TextView tvCoachRespondeInfo;
	EditText txtCoachRespondeResposta;
	Button btnCoachRespondeEnviar;
	/**
	 * Set once in onCreate and read again in onClick to fill the activity, client and agenda ids
	 * of the request.
	 */
	CoachPendente coachPendente;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coach_responde);
		
		txtCoachRespondeResposta = (EditText) findViewById(R.id.txtCoachRespondeResposta);
		tvCoachRespondeInfo = (TextView) findViewById(R.id.tvCoachRespondeInfo);
		btnCoachRespondeEnviar = (Button) findViewById(R.id.btnCoachRespondeEnviar);
		
		btnCoachRespondeEnviar.setOnClickListener(this);
		
		coachPendente = Storage.getInstance().getCoachPendenteSelecionado();

		String nomeCliente = coachPendente.getNomeCliente();
		
    	tvCoachRespondeInfo.setText("Responder " + nomeCliente);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_coach_responde, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		
		
		
		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==btnCoachRespondeEnviar.getId()){
			// An empty answer never reaches the server; the user gets an alert instead.
			if(txtCoachRespondeResposta.getEditableText().toString().length()!=0){
		        // The typed text goes through Uri.encode so commas, spaces or "=>" in the answer
		        // cannot break the comma-separated key=>value list carried in the value parameter;
		        // id and dtCoach are sent empty.
		        String url = "http://www.app-server.example/mobile.php?action=desafio&exe=add_coach&value=id=>,dsCoach=>"
		        		+ Uri.encode(txtCoachRespondeResposta.getEditableText().toString())+",dtCoach=>,"
		        		+ "tbPartner_id=>"+UserDefaults.getInstance().getPartnerId(this)+",tbAtividade_id=>"+coachPendente.getIdAtividade()+",tbCliente_id=>"+coachPendente.getIdCliente()+",tbAgenda_id=>"+coachPendente.getId()+",tbNotify_id=>1";
				
		        // The ring dialog stays up until termineiOperacao dismisses it, whatever the
		        // reply.
		        Alerta.getInstance().showRingDialog(this, "Aguarde", "Estamos enviando a resposta...");
		        CadastroTask task = new CadastroTask(this);
		        task.execute(url);
			}else{
				Alerta.getInstance().dispararAlerta("Digite a resposta para enviarmos.", this);
			}
		}
	}
	
	@Override
	public void termineiOperacao(String resposta) {
		Alerta.getInstance().dismissRingDialog(this);
		// Only the exact reply "OK" counts as success and closes the screen; any other reply is
		// shown as an alert, and an empty reply is replaced by a default message.
		if(resposta.equals("OK")){
			Alerta.getInstance().disparaToast(this, "Resposta enviada com sucesso!");
			this.finish();
		}else{
			Alerta.getInstance().dispararAlerta(resposta.length() == 0 ? "Não foi possível enviar a resposta." : resposta, this);
		}
	}
}
