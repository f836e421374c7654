/*
 * Redemption menu with two entries, redeem and check redemption balance, each opening its own
 * screen. The URL passed in the launching intent's urlResgate extra is kept in a field and
 * forwarded unchanged to whichever screen is chosen.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.almeto.adapters.MenuAdapter;

import java.util.ArrayList;

public class MenuResgate extends Activity implements AdapterView.OnItemClickListener{
    ListView lvMenuResgate;
    /**
     * Read once in onCreate and copied into the extras of both target activities.
     */
    String urlResgate;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_resgate);
        ActionBar bar = getActionBar();
        ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
        cor.setAlpha(210);//Definir transluciencia da cor
        bar.setBackgroundDrawable(cor);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        lvMenuResgate = (ListView)findViewById(R.id.lvMenuResgate);
        lvMenuResgate.setOnItemClickListener(this);
        //Inicializar ListViewCom imagem e texto
        ArrayList<String> features = new ArrayList<String>();
        // Labels and icons are matched by index, so entry 0 pairs "Resgate" with the QR icon and
        // entry 1 the balance label with its icon.
        ArrayList<Integer> listaImagens = new ArrayList<Integer>();
        features.add("Resgate");
        features.add("Consultar Saldo Resgate");
        listaImagens.add(R.drawable.logo_qr);
        listaImagens.add(R.drawable.logo_consulta_saldo);
        MenuAdapter menuAdapter = new MenuAdapter(this,features,listaImagens);
        lvMenuResgate.setAdapter(menuAdapter);
        
        // The launching intent must carry an extras Bundle, otherwise getExtras returns null and
        // this line throws; a Bundle without the key just yields null here.
        urlResgate= this.getIntent().getExtras().getString("urlResgate");
        
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up closes this screen, returning to whichever activity started it.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	//Quando houver algum click no Resgate ou Consulta de Resgate é chamada uma nova activity
        if(position == 0){
            // Row 0 opens the redeem screen and row 1 the balance query; any other position does
            // nothing.
            Intent intent = new Intent(this,ResgateActivity.class);
            // A new Bundle carries only urlResgate, not the other extras this screen received.
            Bundle bundle = new Bundle();
            bundle.putString("urlResgate", urlResgate);
            intent.putExtras(bundle);
            startActivity(intent);
        }else if(position == 1){
        	Intent intent = new Intent(this,ConsultaClienteResgate.class);
            Bundle bundle = new Bundle();
            bundle.putString("urlResgate", urlResgate);
            intent.putExtras(bundle);
            startActivity(intent);
        }
		
	}

}
