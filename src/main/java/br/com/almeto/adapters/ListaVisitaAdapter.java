/*
 * Shows visits as cells with a bitmap and the client's name, and narrows them by the typed start
 * of that name. Rows read lista, and listaBackup is the same list object the constructor received.
 * The filter computes a new list from listaBackup off the UI thread. publishResults installs it as
 * lista and redraws, and empty text restores the backup.
 */
package br.com.almeto.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.almeto.EVS.R;
import br.com.almeto.entities.Visita;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class ListaVisitaAdapter extends BaseAdapter implements Filterable{
	
	ArrayList<Visita> lista;
	Activity activity;
	/**
	 * Points to the constructor's list itself, so edits the caller makes to it reach later
	 * searches and the empty-text reset.
	 */
	ArrayList<Visita> listaBackup;
	

	public ListaVisitaAdapter(Activity activity, ArrayList<Visita> lista){
		super();
		this.activity = activity;
		this.lista = lista;
		this.listaBackup = lista;
	}
	
	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public Visita getItem(int i) {
		return lista.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup vG) {
		
        View listaView = view;
		
		if(listaView == null){
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listaView = inflater.inflate(R.layout.cell_lista_visita, null);
		}
		
		ImageView imgVisita = (ImageView) listaView.findViewById(R.id.imgVisita);
		TextView nomeVisita = (TextView) listaView.findViewById(R.id.nomeVisita);
		
		Visita visita = lista.get(i);
		
		// The visit carries its own bitmap, and nothing is fetched here.
		imgVisita.setImageBitmap(visita.getBitmap());
		nomeVisita.setText(visita.getNmCliente());
		
		return listaView;
	}
	
	@Override
	public Filter getFilter() {
		return new Filter(){

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// From here on lista is the result list or the backup, no longer the list the
				// caller passed in.
				lista = (ArrayList<Visita>) results.values;
				notifyDataSetChanged();
				
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				
				// Runs on a worker thread. The typed text must be non-null because its length is
				// read.
				FilterResults results = new FilterResults();
				
				// Sem texto: volta para a lista completa
				if(constraint.length() == 0){
					results.values = listaBackup;
				}else{
					ArrayList<Visita> listaFiltrada = peneiraLista(constraint.toString());
					results.values = listaFiltrada;
				}
								
				return results;
			}
		};
	}
	
	/**
	 * Filters the full list (the backup), not the rows shown now, so any change of the search text
	 * is matched against every visit. The match is a case-insensitive prefix of the client name,
	 * and a null name never matches.
	 */
	public ArrayList<Visita> peneiraLista(String nomeDigitado){
		
		ArrayList<Visita> listaFiltrada = new ArrayList<>();
		listaFiltrada.addAll(listaBackup);
		// Example: backup names [Carla, Bia, Camila], text "ca". Carla stays. Bia at 1 is removed
		// and i goes back to 0. The loop moves to 1, where Camila now is, so the result is [Carla,
		// Camila].
		for(int i = 0; i < listaFiltrada.size(); i++){
			Visita visita = listaFiltrada.get(i);
			String nomeCliente = visita.getNmCliente();
			boolean existe = StringUtils.startsWithIgnoreCase(nomeCliente, nomeDigitado);
			if(existe == false){
				listaFiltrada.remove(i);
				// o próximo item passou para a posição i
				i--;
			}
		}
		
		return listaFiltrada;
	}

}
