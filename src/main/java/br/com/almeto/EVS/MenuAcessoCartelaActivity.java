/*
 * Menu screen with two entries, each a label paired with an icon, that opens either the card
 * sale/access screen or the card recharge screen. The entries come from two parallel lists given
 * to MenuAdapter, and a click picks the target activity by row position.
 */
package br.com.almeto.EVS;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.almeto.adapters.MenuAdapter;

import java.util.ArrayList;

public class MenuAcessoCartelaActivity extends Activity implements AdapterView.OnItemClickListener {
	ListView lvMenuAcessoCartela;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_acesso_cartela);
		// The action bar gets a green background with alpha 210 out of 255, and an Up arrow
		// handled in onOptionsItemSelected.
		ActionBar bar = getActionBar();
		ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
		cor.setAlpha(210);//Definir transluciencia da cor
		bar.setBackgroundDrawable(cor);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		lvMenuAcessoCartela = (ListView)findViewById(R.id.lvMenuAcessoCartela);
		lvMenuAcessoCartela.setOnItemClickListener(this);
		
		// Labels and icons are matched by index, so both lists must keep the same order and
		// length.
		ArrayList<String> features = new ArrayList<String>();
        ArrayList<Integer> listaImagens = new ArrayList<Integer>();
        features.add("Venda/Acesso Cartela");
        features.add("Recarrega da Cartela");
        listaImagens.add(R.drawable.logo_cartela);
        listaImagens.add(R.drawable.logo_add_credit);
        
        MenuAdapter menuAdapter = new MenuAdapter(this,features,listaImagens);
        lvMenuAcessoCartela.setAdapter(menuAdapter);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_menu_acesso_cartela, menu);
		return true;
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
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Position 0 is the first label; every other position, in practice 1, opens the recharge
		// screen.
		if(i == 0){
			Intent intent = new Intent(this,AcessoCartelaActivity.class);
	        startActivity(intent);
		}
        else{
        	Intent intent = new Intent(this,RecarregarSaldoActivity.class);
            startActivity(intent);
        }
		
	}

}
