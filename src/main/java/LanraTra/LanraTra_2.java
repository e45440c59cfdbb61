/*
 * Runs as the MIDlet entry point and holds the application-wide state in static fields: user
 * identity, filters, the Display, the Bluetooth server, client and timer, and an in-memory log.
 * startApp opens every record store and builds the Bluetooth endpoints. It then shows the language
 * screen on a first run or the login screen otherwise. The ver methods each build a screen and
 * make it current, while destroyApp closes the server connections and clears the stored log. The
 * remaining methods are accessors over the static fields, shared by every instance.
 */
package LanraTra;

import java.util.Timer;

import javax.bluetooth.LocalDevice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class LanraTra_2  extends MIDlet implements CommandListener {

	//Variables de Usuario
	public static String NOMBREUSUARIO = "";
	/**
	 * Filled with this device's Bluetooth address by the constructor; stays empty if that lookup
	 * fails.
	 */
	public static String IDUSUARIO = "";
	public static int Numerotelefono = 0;
	public static String BTnombre="";
	
	//CONSTANTES
	public final static int FILTROAPLICACION = 0;
	/**
	 * Value for filtro; filtro starts at FILTROAPLICACION.
	 */
	public final static int FILTROAUTOR = 1;
	
	//Variables GENERALES
	public static Display pantalla;
	/**
	 * Starts filtering by the certificate document type; filtroautor starts with an empty author.
	 */
	public static  buscartipo filtrotipo= new buscartipo(documento.CERTIFICADO);
	public static buscarautor filtroautor = new buscarautor("");
	
	/**
	 * Static fields live as long as the VM, so these values survive a new LanraTra_2 instance.
	 */
	private static int filtro = FILTROAPLICACION; //El filtro inicial es por aplicacion
	private static boolean ayuda = true; //Inicialmente la ayuda esta activada
	private static int idioma=0;
	private static boolean permiso = false; //El permiso para visualizar esta a false de inicio
	private static int tiempo=1; //Tiempo de vista de un documento

	/**
	 * Grows through setlog and is emptied by vaciarLog; BTclient copies it into RMSlog after each
	 * send attempt.
	 */
	private static String log=""; //String de log
	public static documento doc = new documento();
	public static certificado cert= new certificado();

	private static String stringdocumento;

	//VARIABLES CONTROL DE ERRORES
	private static int errorlogin;
    
    
    
    //VARIABLES MULTIPEER
    public static BTserver BTs;
    /**
     * Replaced by a new client each time startApp runs; destroyApp drops the reference.
     */
    public static BTclient BTc;
    public static GestionEnvioDocumentos GED;
    /**
     * Null until BTclient schedules its first resend; each schedule assigns a new Timer.
     */
    public static Timer BTtemporiador=null;
    
    
    
    
    private static int origen;  
    
    private static int numErrores=0;
    
    private static int operacion;
    
    private static String procedencia;
    
    
		
	/**
	 * A failure here is only appended to the in-memory log, and BTnombre and IDUSUARIO keep their
	 * empty defaults.
	 */
	public LanraTra_2(){
		try{
			BTnombre = LocalDevice.getLocalDevice().getFriendlyName();
			IDUSUARIO=LocalDevice.getLocalDevice().getBluetoothAddress();  	//falla si el bluetooth no esta disponible
		}catch(Exception e){
			setlog("LanraTra Constructor: "+e+"\n");	
		}
	
	}

	
	/**
	 * The record stores are opened before RMSlogin is queried, and pantalla is set before
	 * verIdioma or verLogin, both of which call setCurrent on it.
	 */
	protected void startApp() throws MIDletStateChangeException {

		abrirRMSs();
		
		pantalla = Display.getDisplay(this);
		BTs= new BTserver(this);
		BTc= new BTclient();
				
		// La clase RMSLogin tiene la contraseña y un flag de inicio para saber si es la primera vez
		RMSlogin login=new RMSlogin();		
		// The presence of a stored password is what separates a first run, which goes to language
		// selection with option "0", from later runs, which go to login.
		if (!login.existeRMSPass()){//Si no hay una contraseña creada, es la primera vez, mostramos el idioma default
			verIdioma("0");
		}else{
			verLogin();//Si hay contraseña creada ya pasa directamente a la pantalla de login
			}
	
	}
	
	
	

	protected void pauseApp() {
		
	}

	/**
	 * Closes the server's sc and scn connections when present and drops the GED, BThilo and client
	 * references, then deletes the stored log. An exception anywhere skips the remaining steps,
	 * including the log deletion, and shows alert 500 instead.
	 */
	protected void destroyApp(boolean unconditional) {
		int paso;
		try {
			paso=-1;
			if(GED!=null){GED=null;} 
			paso=0;
			if(BTs!=null){
				paso=1;
				if(BTs.sc!=null){
				paso=2;
				BTs.sc.close();
					paso=3;
					}
				paso=10;
				if(BTs.scn!=null){
					paso=11;
					BTs.scn.close();					
					paso=12;
				}
				paso=19;
			}
				paso=21;
				if(BTserver.BThilo!=null){BTserver.BThilo=null;paso=22;}
				if(BTc!=null){
					paso=23;
					BTc=null;
					paso=24;
					}
				RMSlog rmsLog= new RMSlog();
				rmsLog.borrarLog();
		
		} catch (Exception e) {
			
			pantallaalerta errAl= new pantallaalerta(500);
			pantalla.setCurrent(errAl);
			
		}
		     
	}
	
	
	
	/**
	 * Ignores every command it receives.
	 */
	public void commandAction(Command command, Displayable displayable) {
		
	}

	
	public pantallalogin verLogin(){
		pantallalogin lg=new pantallalogin(this);
		pantalla.setCurrent(lg);
		return lg;
		
	}
	
	/**
	 * Unlike the other ver methods it calls no setCurrent here, only mostrarBienvenida on the new
	 * screen.
	 */
	public pantallabienvenida verBienvenida(){
		pantallabienvenida bv=new pantallabienvenida(this);
			bv.mostrarBienvenida();			
		return bv;		
		
	}
	
	
	public pantallaguia verGuia(int indice){
		
		pantallaguia gd=new pantallaguia(this,indice);
		pantalla.setCurrent(gd);	
		return gd;
	}

	public pantallastandby verStandby(){
		
		pantallastandby sb=new pantallastandby(this);			
		pantalla.setCurrent(sb);
		return sb;
	}
	
	public void verContenido(){
		pantallacontenido ct;
			ct=new pantallacontenido(this);			
			pantalla.setCurrent(ct);
	}
	
	public void verEULA(){
		pantallaEULA EULA;
		EULA=new pantallaEULA(this);
		// verLogin() runs first as an argument, so login is briefly current; the two-argument
		// setCurrent then shows the EULA and moves to that login screen once the EULA is
		// dismissed.
		pantalla.setCurrent(EULA,verLogin());
		
	}
	
	public void verDestinatario(){
		pantalladestinatario dst;
		dst= new pantalladestinatario(this);
		pantalla.setCurrent(dst);
	}

	/**
	 * Static, so the MIDlet is passed in rather than taken from this.
	 */
	public static void verDestinatarioNuevo(LanraTra_2 midlet){
		pantalladestinatarionuevo dstN;
			dstN=new pantalladestinatarionuevo(midlet);
			pantalla.setCurrent(dstN);
	}
	public void verDocNuevo(){
		pantalladocnuevo docNuevo;
			docNuevo=new pantalladocnuevo(this);			
			// As with verEULA, verStandby() is evaluated first and becomes the screen shown after
			// this one is dismissed.
			pantalla.setCurrent(docNuevo,verStandby());
	}
	
	public void verMostrar(){
		pantallamostrar mostrar;
			mostrar=new pantallamostrar(this);
			pantalla.setCurrent(mostrar);
	}
		
	public void verConfirmar(){
		pantallaconfirmar confirmar;
			confirmar= new pantallaconfirmar(this);
			// configurarpantalla runs before the screen is made current, so it is set up before
			// first display.
			confirmar.configurarpantalla();
			pantalla.setCurrent(confirmar);
	}

	public void verBorrar(){
		pantallaborrar borrar;
			borrar= new pantallaborrar(this);			
			pantalla.setCurrent(borrar,verStandby());
	}
	
	public void verOpciones(){
		pantallaopciones opciones;
			opciones= new pantallaopciones(this);
			pantalla.setCurrent(opciones);
	}

	public void verIdioma(String opcion){
		pantallaidioma idioma;
			idioma= new pantallaidioma(this,opcion);
			pantalla.setCurrent(idioma);
	}	
	
	public void verAyuda(){
		pantallaayuda ayuda;
			ayuda= new pantallaayuda(this);		
			pantalla.setCurrent(ayuda);
	}
	
	public void verGrupos(){
		pantallagrupos grupos;
			grupos= new pantallagrupos(this);
			pantalla.setCurrent(grupos);
	}
	
	public void verCargaDestinatarios(){
		pantallacargadestinatarios cargadestinatarios;
			cargadestinatarios= new pantallacargadestinatarios(this);
			pantalla.setCurrent(cargadestinatarios);
	}
	
	public void verNuevoGrupo(){
		pantallanuevogrupo nuevogrupo;
			nuevogrupo= new pantallanuevogrupo(this);			
			pantalla.setCurrent(nuevogrupo);
	}
	public void verModificarGruposUsuario(String user){
		
		pantallaadministrargruposusuario adminUsuario;
			adminUsuario= new pantallaadministrargruposusuario(this,user);
			pantalla.setCurrent(adminUsuario);
	}

	public void verVisualizarGruposUsuario(String user){
		
		pantallavergruposusuario leerUsuario;
				leerUsuario= new pantallavergruposusuario(this,user);
				pantalla.setCurrent(leerUsuario);
		}
	
	public void verModificarUsuariosGrupo(String grp){	
		pantallaadministrarusuariosgrupo adminGrupo;
			adminGrupo= new pantallaadministrarusuariosgrupo(this,grp);			
			pantalla.setCurrent(adminGrupo);
	}
	public void verVisualizarUsuariosGrupo(String grp){	
		pantallaverusuariosgrupo verGrupo;
			verGrupo= new pantallaverusuariosgrupo(this,grp);			
			pantalla.setCurrent(verGrupo);
	}
	
	public void VerPantallaListaNegra(){
		
		pantallalistanegra Listanegra;
			Listanegra= new pantallalistanegra(this);
			pantalla.setCurrent(Listanegra);
	}
	
public void VerUsuariosListaNegra(){
		
		pantallaverlistanegra Listanegra;
			Listanegra= new pantallaverlistanegra(this);
			pantalla.setCurrent(Listanegra);
	}

	
	
	/**
	 * Each call creates its store on first use; the order is login, log, documents, certificates,
	 * portados, then groups.
	 */
	private void abrirRMSs(){
		
		//Estas dos instrucciones abren e inicilizan el un RMSLogin y un RMSLOG, por si es el primer inicio historico de la APP.
		RMSlogin login=new RMSlogin();
		login.inicializarRMSLogin();
		RMSlog rmsLog=new RMSlog();		
		rmsLog.inicializarRMSLog();
		// Se pasa a inicializar el RMSdocumentos por si fuera ese el caso
		RMSdocumentos documentos=new RMSdocumentos();
		documentos.inicializarRMSDocumentos();
		
		// Se pasa a inicializar el RMScertificados por si fuera ese el caso
		RMScertificados certificados=new RMScertificados();
		certificados.inicilizarRMSCertificados();

		// Se pasa a inicializar el RMSportados por si fuera ese el caso
		RMSportados portados= new RMSportados();
		portados.inicilizarRMSPortados();

		
		// Se pasa a inicializar el RMSgrupos por si fuera ese el caso
		RMSgrupos grupos= new RMSgrupos();
		grupos.inicializarRMSGrupos();
		
	}
	
	/**
	 * Only sets ayuda to true; the static setAyuda can set either value.
	 */
	public void activarayuda(){
		if(ayuda==false){
			ayuda=true;
		}
	}

	public void desactivarayuda(){
		if(ayuda==true){
			ayuda=false;
		}
	}

	public static  void setidioma(int nuevoIdioma) {
		idioma = nuevoIdioma;
	}

	public static int getidioma() {
		return idioma;
	}

	public static String getlog() {
		return log;
	}

	/**
	 * Appends without any separator, so callers add their own newline.
	 */
	public static void setlog(String texto) {
		log+=texto;
	}

	public static void vaciarLog(){
		log="";
	}
	
	public static boolean getAyuda() {
		return ayuda;
	}

	public static void setAyuda(boolean ayuda) {
		LanraTra_2.ayuda = ayuda;
	}
	
	/**
	 * Instance method, but it writes the static field, so every instance sees the change.
	 */
	public void setFiltro(int filtro) {
		LanraTra_2.filtro = filtro;
	}

	public int getFiltro() {
		return filtro;
	}	
	
	public static void setError(int error){
		errorlogin=error;	
	}
	
	public static int getError(){
		return errorlogin;
		}	
	
	public static void setNumErrores(int errores){
		numErrores=errores;	
	}
	
	public static int getNumErrores(){
		return numErrores;
		}
	
	public static void setOperacion(int nuevaOperacion){
		operacion=nuevaOperacion;	
	}
	
	public static int getOperacion(){
		return operacion;
		}
	
	
	public void setOrigen(int nuevoOrigen) {
		origen = nuevoOrigen;
	}
	public int getOrigen() {
		return origen;
	}	
	
	public static void setPermiso(boolean nuevoPermiso) {
		permiso = nuevoPermiso;
	}
	/**
	 * Reads the static flag that only the static setPermiso changes; it starts false.
	 */
	public boolean getPermiso() {
		return permiso;
	}
	
	public void setProcedencia(String p){
		procedencia=p;
	}
	
	public String getProcedencia(){
		return procedencia;
	}
	
	public void setStringDocumento(String datos) {
		stringdocumento = datos;
	}
	public String getStringDocumento() {
		return stringdocumento;
	}

	
	public static void setTiempo(int nuevoTiempo){
		tiempo=nuevoTiempo;
	}
	
	public int getTiempo(){
		return tiempo;
	}
	
	
	
	/**
	 * Returns this same instance.
	 */
	public LanraTra_2 getMidlet(){
		return this;
	}
	
}
