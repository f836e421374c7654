package br.com.almeto.EVS;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import br.com.almeto.utils.UserDefaults;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

// Tela principal: exige o login e mostra a seção escolhida no container
public class MainActivity extends Activity implements AdapterView.OnItemSelectedListener {

	static final int ABRE_LOGIN = 1;
	static final int LOGIN = 100; // resultado do LoginActivity

	// as seções, na ordem em que aparecem
	final int[] secoes = { R.string.title_section1, R.string.title_section2, R.string.title_section3, R.string.title_section4, R.string.title_section5, R.string.title_section6, R.string.title_section7 };

	Spinner spinnerSecoes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		spinnerSecoes = (Spinner) findViewById(R.id.navigation_drawer);

		if (UserDefaults.getInstance().getPartnerId(this).equals("vazio")) {
			startActivityForResult(new Intent(this, LoginActivity.class), ABRE_LOGIN);
		} else {
			mostraSecoes();
		}
	}

	void mostraSecoes() {
		ArrayList<String> titulos = new ArrayList<String>();
		for (int secao : secoes) {
			titulos.add(getString(secao));
		}
		spinnerSecoes.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, titulos));
		spinnerSecoes.setOnItemSelectedListener(this);
	}

	Fragment fragmentDaSecao(int secao) {
		switch (secao) {
		case R.string.title_section1:
			return new LancamentoFragment();
		case R.string.title_section2:
			return new ClienteFragment();
		case R.string.title_section3:
			return new CartelaFragment();
		case R.string.title_section4:
			return new CaixaFragment();
		case R.string.title_section5:
			return new CorridaFragment();
		case R.string.title_section6:
			return new Desafio90Fragment();
		case R.string.title_section7:
			return TutorialFragment.newInstance();
		}
		return null;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		setTitle(secoes[position]);
		getFragmentManager().beginTransaction().replace(R.id.container, fragmentDaSecao(secoes[position])).commit();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ABRE_LOGIN && resultCode == LOGIN && data.getBooleanExtra("login", false)) {
			mostraSecoes();
		}
		// o leitor de QR (aberto pela seção Corrida das Estrelas) devolve a URL de resgate do cliente
		IntentResult leitura = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
		if (leitura != null && leitura.getContents() != null) {
			Intent intent = new Intent(this, MenuResgate.class);
			intent.putExtra("urlResgate", leitura.getContents());
			startActivity(intent);
		}
	}
}
