/*
 * Login screen that checks an email and password against a remote endpoint and, on success, hands
 * a result back to the activity that started it. A click on the login button checks that both
 * fields are filled, shows a waiting dialog, builds a GET query with both values URL-encoded, and
 * passes it to an anonymous AsyncTask. The background step downloads and parses the JSON reply,
 * stores each record's user data through UserDefaults and sets the shared sucessoLogin flag.
 * onPostExecute then reads that flag on the UI thread and either finishes with the LOGIN result or
 * shows an error alert. The signup button opens the registration screen instead.
 */
package br.com.almeto.EVS;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.almeto.utils.Alerta;
import br.com.almeto.utils.UserDefaults;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;

public class LoginActivity extends Activity implements View.OnClickListener {
	Button btnLogin, btnSignup;
	EditText txtLoginUsuario, txtLoginSenha;
	Activity act;
	/**
	 * Result code 100 given to setResult after a successful login.
	 */
	final int LOGIN = 100;// Esta constante solicita que eu faça uma chamada
							// para login
	boolean sucessoLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		txtLoginUsuario = (EditText) findViewById(R.id.txtLoginUsuario);
		txtLoginSenha = (EditText) findViewById(R.id.txtLoginSenha);
		act = this;
		btnLogin = (Button) findViewById(R.id.btnLogin);
		btnLogin.setOnClickListener(this);
		btnSignup = (Button) findViewById(R.id.btnSignup);
		btnSignup.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Returns false for the back key without calling super.onKeyDown, so the key never reaches the
	 * Activity's default handling; every other key is reported as handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Bloqueia o botão voltar
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		// Both fields must be non-empty before any request is made; otherwise a toast is shown and
		// nothing is sent.
		if (v.getId() == btnLogin.getId()) {
			// Só valida se usuário e senha foram preenchidos
			if (txtLoginUsuario.length() != 0 && txtLoginSenha.length() != 0) {
				Alerta.getInstance().showRingDialog(this, "Aguarde",
						"Estamos validando usuário e senha.");

				// o nome e senha foram preenchidos
				String url;
				try {
					// Both values are URL-encoded as UTF-8 so characters such as & or spaces in
					// them cannot break the query string.
					url = "http://app.example/mobile.php?action=acesso&exe=verificaLoginDevice&email="
							+ URLEncoder.encode(txtLoginUsuario.getEditableText().toString(), "UTF-8")
							+ "&pw="
							+ URLEncoder.encode(txtLoginSenha.getEditableText().toString(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					// UTF-8 is a charset every Java platform must support, so this branch is not
					// expected to run.
					throw new IllegalStateException(e);
				}

				// Params arrive as an Object array: index 0 is the URL string and index 1 a
				// Context, matching the array built further down.
				AsyncTask<Object, Void, Void> task = new AsyncTask<Object, Void, Void>() {

					@Override
					protected Void doInBackground(Object... params) {
						String url = (String) params[0];
						Context ctx = (Context) params[1];

						DefaultHttpClient client = new DefaultHttpClient();
						HttpGet requisicao = new HttpGet();
						requisicao.setHeader("Content-Type",
								"text/plain; charset=utf-8");

						try {
							requisicao.setURI(new URI(url));
							HttpResponse httpResponse = client.execute(requisicao);
							BufferedReader br = new BufferedReader(
									new InputStreamReader(httpResponse.getEntity()
											.getContent()));

							// Lines are joined without separators, so the whole reply becomes one
							// string.
							StringBuffer sb = new StringBuffer("");
							String response;
							while ((response = br.readLine()) != null) {
								sb.append(response);
							}

							br.close();

							response = sb.toString();

							// A leading U+FEFF byte-order mark is stripped so the text handed to
							// the parser starts with the JSON itself.
							if (response.length() != 0) {
								// Remove o BOM do início da resposta
								if (response.startsWith("\ufeff")) {
									response = response.substring(1);
								}

								try {
									ObjectMapper mapper = new ObjectMapper();

									JsonNode root = mapper.readTree(response);

									// The root's iterator walks its elements; JsonNode.toString
									// returns JSON text, so the string values stored below keep
									// their surrounding quotes.
									Iterator<JsonNode> iter = root.iterator();
									JsonNode current;

									while (iter.hasNext()) {
										current = iter.next();

										String dsNome = current.get("dsNome").toString();
										String dsEmail = current.get("dsEmail").toString();
										String url_image = current.get("url_image").toString();
										String partnerId = current.get("tbPartner_id").toString();
										String uf = current.get("uf").toString();
										String vlPer = current.get("vlPer").toString();
										UserDefaults.getInstance().setDadosUsuario(ctx, dsNome, dsEmail, url_image, partnerId, uf, vlPer);
									}
									// Success means the reply held at least one element; an empty
									// array gives size 0 and counts as a failed login.
									sucessoLogin = root.size() != 0;
								} catch (JsonProcessingException e) {
									// Malformed JSON or a read error while parsing counts as a
									// failed login.
									LoginActivity.this.sucessoLogin = false;
									return null;
								} catch (IOException e) {
									LoginActivity.this.sucessoLogin = false;
									return null;
								}
							} else {
								if(response.equals("[]")){
									LoginActivity.this.sucessoLogin = false;
									return null;
								}
							}
						} catch (URISyntaxException e) {
							LoginActivity.this.sucessoLogin = false;
						} catch (ClientProtocolException e) {
							LoginActivity.this.sucessoLogin = false;
						} catch (IOException e) {
							LoginActivity.this.sucessoLogin = false;
						} finally {
							// Releases the client's connections whether the request succeeded or
							// threw.
							client.getConnectionManager().shutdown();
						}

						return null;
					}
					
					@Override
					protected void onPostExecute(Void result) {
						super.onPostExecute(result);
						// Login succeeds only if the flag is set and the partner id stored by
						// UserDefaults is not "vazio".
						if (sucessoLogin
								&& !UserDefaults.getInstance()
										.getPartnerId(act).equals("vazio")) {
							// The activity's own launch intent is reused as the result data,
							// carrying login=true back with result code LOGIN.
							Intent it = getIntent();
							it.putExtra("login", true);
							act.setResult(LOGIN, it);
							Alerta.getInstance().dismissRingDialog(act);
							act.finish();
						} else {
							Alerta.getInstance().dispararAlerta(
									"Usuário ou senha inválidos!", act);
							Alerta.getInstance().dismissRingDialog(act);
						}
					}

				};

				// The application context, not the activity, is what UserDefaults receives in the
				// background step.
				Object[] params = { url, act.getApplicationContext() };
				task.execute(params);
			} else {
				Alerta.getInstance().disparaToast(getApplicationContext(),
						"Por favor preencha todos os campos.");
				return;
			}
		} else if (v.getId() == btnSignup.getId()) {
			
			Intent intent = new Intent(this,CadastroActivity.class);
			startActivity(intent);
		}
	}
}
