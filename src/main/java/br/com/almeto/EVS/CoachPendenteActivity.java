/*
 * Loads the pending coach entries once, when the activity is created, and lists them. The
 * SimpleTask started with the "listaCoachPendente" command reports back through finishSimpleTask.
 * That method hides the progress bar and shows either the list or the information text when
 * nothing came back. Tapping an entry puts it in the Storage singleton and opens
 * CoachRespondeActivity.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.almeto.adapters.CoachPendenteAdapter;
import br.com.almeto.entities.CoachPendente;
import br.com.almeto.task.SimpleTask;
import br.com.almeto.utils.Storage;

import java.util.ArrayList;

public class CoachPendenteActivity extends Activity implements AdapterView.OnItemClickListener, SimpleTask.TaskCallback
{
    ProgressBar progBarCoachPendente;
    ListView lvCoachPendente;
    ArrayList<CoachPendente> lista;
    CoachPendenteAdapter coachPendenteAdapter;

    TextView tvInfoCoachPendente;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_pendente);

        ActionBar bar = getActionBar();
        // Action bar tinted a fixed green at alpha 210 of 255, which leaves it slightly
        // see-through.
        ColorDrawable cor = new ColorDrawable(Color.parseColor("#568731"));
        cor.setAlpha(210);
        bar.setBackgroundDrawable(cor);

        getActionBar().setDisplayHomeAsUpEnabled(true);

        progBarCoachPendente = (ProgressBar) findViewById(R.id.progBarCoachPendente);
        lvCoachPendente = (ListView) findViewById(R.id.lvCoachPendente);
        lvCoachPendente.setOnItemClickListener(this);

        tvInfoCoachPendente = (TextView) findViewById(R.id.tvInfoCoachPendente);

        SimpleTask task = new SimpleTask(this);
        // Run only here and not in onResume, so coming back from CoachRespondeActivity shows the
        // list as first loaded.
        task.execute(this, "listaCoachPendente");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_coach_pendente, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The up arrow enabled in onCreate simply closes this activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // Indexes this.lista, which finishSimpleTask sets only for a non-empty result, while the
        // list is made visible.
        Storage.getInstance().setCoachPendenteSelecionado(lista.get(position));
        Intent intent = new Intent(this, CoachRespondeActivity.class);
        startActivity(intent);
    }

    @Override
    public void finishSimpleTask(ArrayList<?> lista)
    {
        progBarCoachPendente.setVisibility(View.INVISIBLE);

        if(lista.size() != 0)
        {
            tvInfoCoachPendente.setVisibility(View.INVISIBLE);
            lvCoachPendente.setVisibility(View.VISIBLE);

            // The result is kept in this.lista as well as in the adapter, so onItemClick can fetch
            // the tapped entry by position.
            this.lista = (ArrayList<CoachPendente>) lista;
            coachPendenteAdapter = new CoachPendenteAdapter(this, this.lista);
            lvCoachPendente.setAdapter(coachPendenteAdapter);
        }
        else
        {
            tvInfoCoachPendente.setVisibility(View.VISIBLE);
            lvCoachPendente.setVisibility(View.INVISIBLE);
        }
    }
}
