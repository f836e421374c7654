/*
 * Shows a list of tutorial titles and, when one is tapped, asks the system to play the matching
 * MP4 video from the server's video folder. onCreateView only inflates the layout.
 * onActivityCreated finds the list, fills it and sets this fragment as its click listener.
 * onItemClick maps the tapped position to a video file name.
 */
package br.com.almeto.EVS;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.almeto.adapters.MenuAdapter;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TutorialFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class TutorialFragment extends Fragment implements AdapterView.OnItemClickListener{
    ListView listViewTutoriais;
    /**
     * Holds the titles in display order; the positions used in onItemClick depend on this order.
     */
    ArrayList<String> features = new ArrayList<String>();

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment TutorialFragment.
     */
    public static TutorialFragment newInstance() {
        // The arguments are set to an empty bundle, so getArguments is non-null in onCreate but
        // carries nothing.
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public TutorialFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tutorial, container, false);
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The list is looked up through the activity's view hierarchy, which by this point
        // includes the fragment's inflated layout.
        listViewTutoriais = (ListView)getActivity().findViewById(R.id.listViewTutoriais);
        listViewTutoriais.setOnItemClickListener(this);
        ArrayList<Integer> listaImagens = new ArrayList<Integer>();
        // Cleared first because onActivityCreated can run again for the same fragment instance,
        // which would otherwise repeat the titles.
        features.clear();
        features.add("Top 1 - Importante");
        features.add("Caixa");
        features.add("Cartela");
        features.add("Clientes");
        features.add("Como informar Custo de um acesso");
        features.add("Forma de Pagamento");
        features.add("Lançamentos");
        features.add("Meu Sabores");
        // Adds one image per title, eight in all and the same drawable for each, so both lists
        // passed to MenuAdapter have the same length.
        listaImagens.add(R.drawable.logo_tutorial);
        listaImagens.add(R.drawable.logo_tutorial);
        listaImagens.add(R.drawable.logo_tutorial);
        listaImagens.add(R.drawable.logo_tutorial);
        listaImagens.add(R.drawable.logo_tutorial);
        listaImagens.add(R.drawable.logo_tutorial);
        listaImagens.add(R.drawable.logo_tutorial);
        listaImagens.add(R.drawable.logo_tutorial);

        MenuAdapter menuAdapter = new MenuAdapter(getActivity(),features , listaImagens);

        listViewTutoriais.setAdapter(menuAdapter);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions 0 to 6 map to their own file names. Position 7, "Meu Sabores", and any other
        // position keep the default "Sabores".
        String nomeVideo = "Sabores";
        switch (position){
            case 0:
                nomeVideo = "EVSMobile";
                break;
            case 1:
                nomeVideo = "Caixa";
                break;
            case 2:
                nomeVideo = "Cartela";
                break;
            case 3:
                nomeVideo = "Clientes";
                break;
            case 4:
                nomeVideo = "Custo1Acesso";
                break;
            case 5:
                nomeVideo = "Forma_Pgto";
                break;
            case 6:
                nomeVideo = "Lancamentos";
                break;
        }

        // The video is not played here. An ACTION_VIEW intent with the video/mp4 type lets an
        // installed app that handles that type open the stream.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = "http://www.backend.example/Videos/"+nomeVideo+".mp4";
        intent.setDataAndType(Uri.parse(url), "video/mp4");
        startActivity(intent);
    }



}
