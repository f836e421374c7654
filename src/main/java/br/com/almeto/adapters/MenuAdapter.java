/*
 * Builds menu cells from two parallel lists, titles in lista and drawable resource ids in
 * listaImagens, matched by position. The row count comes from the titles alone.
 */
package br.com.almeto.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.almeto.EVS.R;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter{

	Activity act;
	ArrayList<String> lista;
	ArrayList<Integer> listaImagens;
	
	public MenuAdapter(Activity act, ArrayList<String> lista, ArrayList<Integer> listaImagens){
		this.act = act;
		this.lista = lista;
		this.listaImagens = listaImagens;
	}

	@Override
	public int getCount() {
		return this.lista.size();
	}

	@Override
	public String getItem(int position) {
		return this.lista.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View reusableView, ViewGroup parent) {
		
		View viewMenu = reusableView;
		// Only a missing recycled cell is inflated, and the title is reset on every call.
		if(reusableView == null){
		
			LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewMenu = inflater.inflate(R.layout.cell_menu, null);
		}
		
		String menu = this.lista.get(position);
		
		// Apenas escreve o menu na célula TextView
		TextView tvNameMenuCell = (TextView) viewMenu.findViewById(R.id.tvNameMenuCell);
		tvNameMenuCell.setText(menu);
		
		// An empty image list leaves each icon as the layout sets it. A non-empty one must hold an
		// id for every title position, or get throws IndexOutOfBoundsException.
		if(listaImagens.size() > 0){
		
			// Define a imagem do item de menu
			ImageView menuImagem;
			menuImagem = (ImageView) viewMenu.findViewById(R.id.menuImagem);
			menuImagem.setImageResource(this.listaImagens.get(position));
		
		}
	
		return viewMenu;
	}
}
