/*
 * Lists a client's measurement records, each cell showing the weight with a kilogram unit, the
 * date text and a picture loaded from the record's image URL. A single ImageLoader is built in the
 * constructor from the application context and shared by every cell.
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
import br.com.almeto.entities.Medida;
import br.com.almeto.utils.ImageLoader;

import java.util.ArrayList;

public class ListaMedidasAdapter extends BaseAdapter{
	
	ArrayList<Medida> lista;
	Activity act;
	ImageLoader imageLoader;
	
	public ListaMedidasAdapter(Activity act, ArrayList<Medida> lista){
		this.lista = lista;
		this.act = act;
		this.imageLoader = new ImageLoader(act.getApplicationContext());
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public Object getItem(int position) {
		return lista.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View reusableView, ViewGroup parent) {
		
        View listaView = reusableView;
		
		// A cell is inflated only when no recycled one is given, and the weight, picture and date
		// are all set again each time.
		if(listaView == null){
			LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaView = inflater.inflate(R.layout.cell_medida_cliente, null);
		}
		
		TextView tvMedidaPeso = (TextView) listaView.findViewById(R.id.tvMedidaPeso);
		TextView tvMedidaData = (TextView) listaView.findViewById(R.id.tvMedidaData);
		ImageView imgVMedida = (ImageView) listaView.findViewById(R.id.imgVMedida);
		
		
		Medida m = lista.get(position);
		// The weight sits between the label and the unit with no space before it, as "Peso:
		// <weight>Kg".
		tvMedidaPeso.setText("Peso: "+m.getPeso()+"Kg");
		
		imageLoader.DisplayImage(m.getUrlImage(), imgVMedida);
		
		tvMedidaData.setText(m.getData());
		
		return listaView;
	}
}
