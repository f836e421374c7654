/*
 * Feeds a grid of clients, one cell each with the client's name and a profile picture fetched by
 * an ImageLoader from the client's image URL. Rows always read lista, while listaBackup keeps
 * every client given to the constructor. The filter builds a narrowed list from listaBackup on a
 * worker thread. publishResults then swaps that list in as lista and asks the view to redraw.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.almeto.EVS.R;
import br.com.almeto.entities.Cliente;
import br.com.almeto.utils.ImageLoader;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class GridClientesAdapter extends BaseAdapter implements Filterable{
	
	ArrayList<Cliente> lista;
	Activity act;
	LayoutInflater inflater;
	public ImageLoader imageLoader; 
	/**
	 * A separate list filled in the constructor, so clients added to the caller's list afterwards
	 * are neither searched nor brought back by an empty search.
	 */
	ArrayList<Cliente> listaBackup;
	
	public GridClientesAdapter(Activity act, ArrayList<Cliente> lista){
		super();
		this.act = act;
		this.lista = lista;
		this.inflater = (LayoutInflater) this.act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.listaBackup = new ArrayList<>();
		this.listaBackup.addAll(lista);
		
		this.imageLoader=new ImageLoader(act.getApplicationContext());
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public Cliente getItem(int position) {
		return lista.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View listView = convertView;
		// Only a missing recycled cell is inflated. The name and image are set on every call, so a
		// reused cell never keeps another client's data.
		if(listView == null){
			listView = inflater.inflate(R.layout.cell_cliente, null);
		}
		
		TextView tvClienteNome =(TextView) listView.findViewById(R.id.tvClienteNome);
		ImageView imgVProfile = (ImageView) listView.findViewById(R.id.imgButtonClienteProfile);
		
		final Cliente cliente = lista.get(position);
		String nomeCliente = cliente.getName();
		
		tvClienteNome.setText(nomeCliente);
		
		// The loader built once in the constructor gets this client's URL and this cell's image
		// view.
		imageLoader.DisplayImage(cliente.getUrlImage(), imgVProfile);
		return listView;

	}

	@Override
	public Filter getFilter() {
		return new Filter(){

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// From here on lista is the filter's own result or the backup, no longer the list
				// the caller passed in.
				lista = (ArrayList<Cliente>) results.values;
				notifyDataSetChanged();
				
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// The constraint must be non-null because its length is read first. Text "an"
				// yields peneiraLista("an"), and empty text yields the backup list itself.
				FilterResults results = new FilterResults();
				
				// Sem texto: volta para a lista completa
				if (constraint.length() == 0) {
					results.values = listaBackup;
				} else {
					ArrayList<Cliente> listaFiltrada = peneiraLista(constraint.toString());
					results.values = listaFiltrada;
				}
								
				return results;
			}
		};
	}
	
	/**
	 * Filters the full list (the backup), not the rows shown now, so any change of the search text
	 * is matched against every client. Matching is a case-insensitive prefix: "an" keeps "Ana" but
	 * drops "Mariana", and a null name is dropped.
	 */
	public ArrayList<Cliente> peneiraLista(String nomeDigitado) {
		
		ArrayList<Cliente> listaFiltrada = new ArrayList<>();
		listaFiltrada.addAll(listaBackup);
		// Example: backup [Ana, Bruno, Alice], text "a". Ana at 0 stays. Bruno at 1 is removed and
		// i drops to 0. The loop raises i to 1, where Alice now sits, giving [Ana, Alice].
		for (int i = 0; i < listaFiltrada.size(); i++) {
			Cliente cliente = listaFiltrada.get(i);
			String nomeCliente = cliente.getName();
			boolean existe = StringUtils.startsWithIgnoreCase(nomeCliente, nomeDigitado);
			if (existe == false) {
				listaFiltrada.remove(i);
				// o próximo item passou para a posição i
				i--;
			}
		}
		return listaFiltrada;
	}
	
	static class ViewHolder{
		TextView textView = null;
		ImageView imageViewCliente = null;
		ProgressBar progressBarCellCliente;
	}
	


}
