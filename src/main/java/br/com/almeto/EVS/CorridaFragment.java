/*
 * Builds a three-entry menu list and routes each tap: the first two entries open activities, and
 * the third starts a QR scan when the device reports a camera. Labels and icons go into two
 * parallel lists in the same order, and onItemClick relies on those positions. Reordering one list
 * therefore means changing the other list and the position checks as well.
 */
package br.com.almeto.EVS;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import br.com.almeto.adapters.MenuAdapter;

import com.google.zxing.integration.android.IntentIntegrator;

import java.util.ArrayList;

public class CorridaFragment extends Fragment implements AdapterView.OnItemClickListener {

	private static final int ZBAR_SCANNER_REQUEST_RESGATE = 0;
	private static final int ZBAR_QR_SCANNER_REQUEST = 1;

	ListView lvMenuCorridaEstrelas;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_corrida, container,
				false);

		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The list is looked up through the host activity rather than through rootView. This works
		// because the fragment's inflated view is attached to the activity's hierarchy by the time
		// onActivityCreated runs.
		lvMenuCorridaEstrelas = (ListView)getActivity().findViewById(R.id.lvMenuCorridaEstrelas);
		lvMenuCorridaEstrelas.setOnItemClickListener(this);
		
		ArrayList<String> features = new ArrayList<String>();
		ArrayList<Integer> listaImagens = new ArrayList<Integer>();
		
		features.add("Corrrida das Estrelas/Pontos");
		features.add("Gestão de pontos");
		features.add("Resgate");
		
		listaImagens.add(R.drawable.logo_estrela);
		listaImagens.add(R.drawable.logo_cliente);
		listaImagens.add(R.drawable.logo_qr);
		
		MenuAdapter menuAdapter = new MenuAdapter(getActivity(), features,listaImagens);
		lvMenuCorridaEstrelas.setAdapter(menuAdapter);
		
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		if(position == 0){
			Intent intent = new Intent(getActivity(),
					CorridaEstrelasActivity.class);
			getActivity().startActivity(intent);
		}else if(position==1){
			Intent intent = new Intent(getActivity(), PontuarEstrelasActivity.class);
			getActivity().startActivity(intent);
		}else if(position==2){
			
			if(isCameraAvailable()){
				// The integrator is built with the host activity, so the scan result comes back to
				// that activity's onActivityResult, not to this fragment.
				IntentIntegrator scanIntegrator = new IntentIntegrator(getActivity());
				scanIntegrator.initiateScan();
			}else{
				// Reached when FEATURE_CAMERA is absent; that feature refers to a rear-facing
				// camera, which is what the message says.
				Toast.makeText(getActivity(), "Rear Facing Camera Unavailable", Toast.LENGTH_SHORT).show();
			}
			
		}
	}
	
	
	public boolean isCameraAvailable() {
		PackageManager pm = getActivity().getPackageManager();
		return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

}
