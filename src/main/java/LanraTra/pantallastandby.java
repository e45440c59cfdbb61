package LanraTra;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordEnumeration;

/**
 * pantallastandby es la pantalla Principal de la aplicación.</br>
 * Muestra la lista de usuarios o de mensajes y los comandos básicos para gestionar usuarios, grupos, etc.
 */
public class pantallastandby extends List implements CommandListener
{
	/**
	 * Label shown in the user list for certificate record 1 instead of a stored name. Selecting it
	 * loads the certificate of LanraTra_2.NOMBREUSUARIO, and the group commands do nothing on
	 * it.
	 */
	public static final String USUARIOPROPIO="Propios";
	/**
	 * Título de la pantalla.
	 */
	static String Tusuarios[]={"Mis Usuarios","My Users","Nire Erabiltzaileak"};
	/**
	 * Texto de ayuda de la pantalla
	 */
	static String Tdocumentos[]={"Mensajes","Messages","Mezuak"};
	static String Tdetalle[]={"Ver Detalles","View Details","Begiratu Xehetasunak"};
	/**
	 * Texto que indica que la lista está vacía.
	 */
	private String Tvacia[]={"Lista Vacia","Emply List","Zerrenda Hutsa"};
	/**
	 * Texto del comando Nuevo Mensaje.
	 */
	private String Tmenu[]={"Mensaje Nuevo","New Message", "Mezu Berria"};
	/**
	 * Texto del comando Buscar Usuarios.
	 */
	private String Tcertificado[]={"Buscar Usuarios","Find Users","Bilakatu Erabiltzaileak"};
	/**
	 * Texto del comando Abrir.
	 */
	private String Tabrir[]={"Abrir","Open","Ireki"};
	/**
	 * Texto del comando Borrar.
	 */
	private String Tborrar[]={"Borrar","Delete","Ezabatu"};
	/**
	 * Texto del comando Opciones.
	 */
	private String Topciones[]={"Configuración","Configuration", "Konfigurazioa"};
	/**
	 * Texto de la cadena "Grupos".
	 */
	private String Tgrupos[]={"Grupos","Groups","Taldeak"};
	private String Tañadirgrupos[]={"Editar Grupos del Usuario","Edit User's Groups","Editatu Erabiltzaileen Taldeak"};
	private String Tvergrupos[]={"Ver Grupos del Usuario","View User's Groups","Begiratu Erabiltzaileen Taldeak"};	
	private String Tlistanegra[]={"Lista Negra","Black List","Zerrenda Beltza"};
	private String Tlistablanca[]={"Lista Blanca","White List","Zerrenda Zuria"};
	/**
	 * Referencia al objeto MIDLET "padre"
	 */
	private LanraTra_2 midlet;
	/**
	 * Comando para salir
	 */
	private Command salir;
	/**
	 * Comando para volver
	 */
	private Command volver;
	/**
	 * Comando para Nuevo documento
	 */
	private Command nuevo;
	/**
	 * Mostrar Log
	 */
	private Command Log;
	/**
	 * Buscar usuarios.
	 */
	private Command certificado;
	/**
	 * Comando para borrar
	 */
	private Command borrar;
	/**
	 * Mostrar grupos.
	 */
	private Command grupos;
	/**
	 * Abrir el objeto seleccionado
	 */
	private Command abrir;
	/**
	 * Añadir grupos.
	 */
	private Command añadirgrupos;
	/**
	 * Mostrar opciones.
	 */
	private Command opciones;
	/**
	 * Ver grupos de usuario
	 */
	private Command vergrupos;
	/**
	 * Mostrar los detalles.
	 */
	private Command detalle;
	/** 
	 * 	Mostrar datos del usuario.
	 */
	private Command usuario;
	/**
	 * Pantalla de ayuda.
	 */
	private ayuda AYUDA;
	private Command listanegra;
	private Command listablanca;
	/**
	 * Imagenes de los documentos, correspondientes a leido unleido.
	 */
	private Image[] imagenesDocumentos;
	
	/**
	 * pantallastandby(LanraTra_2 midlet) es el constructor de la clase pantallastandby.
	 */
	public pantallastandby(LanraTra_2 midlet)
	{
		// IMPLICIT, so selecting an entry fires List.SELECT_COMMAND, which commandAction handles
		// the same way as abrir.
		super("",List.IMPLICIT);
		setTitle(Tusuarios[LanraTra_2.getidioma()]);
		this.midlet=midlet;
		AYUDA=new ayuda();
		AYUDA.establecerayuda(Tdocumentos[LanraTra_2.getidioma()]);
		this.setTicker(AYUDA);
		// If either image fails to load, its slot stays null and documents are appended without an
		// icon.
		imagenesDocumentos=new Image[2];
		try
		{
		
			imagenesDocumentos[0]=Image.createImage("/documento nuevo.PNG");
			imagenesDocumentos[1]=Image.createImage("/documento leido.PNG");
		}
		catch(Exception e)
		{
			System.out.println("Excepción imagenes documentos "+e);
		}
		    
		abrir=new Command(Tabrir[LanraTra_2.getidioma()],Command.ITEM,0);
		addCommand(abrir);
		nuevo=new Command(Tmenu[LanraTra_2.getidioma()],Command.ITEM,1);
		addCommand(nuevo);
		Log = new Command("Ver log", Command.ITEM,12);
		addCommand(Log);
		certificado=new Command(Tcertificado[LanraTra_2.getidioma()],Command.ITEM,2);
		addCommand(certificado);
		opciones=new Command(Topciones[LanraTra_2.getidioma()],Command.ITEM,10);
		addCommand(opciones);
		grupos=new Command(Tgrupos[LanraTra_2.getidioma()],Command.ITEM,3);
		addCommand(grupos);
		// A filtrotipo.tipo of documento.CERTIFICADO means this screen lists users. Any other value
		// means it lists messages. The list-only commands and salir exist only in user mode; message
		// mode gets volver instead.
		if(LanraTra_2.filtrotipo.tipo==documento.CERTIFICADO)
		{
		listanegra=new Command(Tlistanegra[LanraTra_2.getidioma()],Command.ITEM,7);
		addCommand(listanegra);
		listablanca=new Command(Tlistablanca[LanraTra_2.getidioma()],Command.ITEM,8);
		addCommand(listablanca);
		
		añadirgrupos=new Command(Tañadirgrupos[LanraTra_2.getidioma()],Command.ITEM,4);
		addCommand(añadirgrupos);
		vergrupos=new Command(Tvergrupos[LanraTra_2.getidioma()],Command.ITEM,5);
		addCommand(vergrupos);
		salir=new Command(TEXTO.Csalir[LanraTra_2.getidioma()],Command.EXIT,11);
		addCommand(salir);
		}
		if(LanraTra_2.filtrotipo.tipo!=documento.CERTIFICADO)
		{
			volver=new Command(TEXTO.Cvolver[LanraTra_2.getidioma()],Command.BACK,11);
			addCommand(volver);
		}
		setCommandListener(this);
		LISTARDOCUMENTOS();
		
	}
	/**
	 * Transiciones entre las pantallas que se puede acceder desde esta.
	 * @param c Comando tecleado.
	 * @param d Pantalla en la que se encuentra.
	 */
	public synchronized void commandAction(Command c, Displayable d)
	{
		// Commands not created in the current mode stay null, and the platform never passes null,
		// so those comparisons are simply false.
		if(c==listanegra){midlet.VerPantallaListaNegra();}
		if(c==listablanca){midlet.VerUsuariosListaNegra();}
		if(c==salir)
		{
			
			// In user mode salir ends the application, and a failure shows alert 500. Otherwise it
			// returns to the user list by resetting the type filter to documento.CERTIFICADO and clearing
			// the author.
			if(LanraTra_2.filtrotipo.tipo==documento.CERTIFICADO)
			{
				try
				{
					midlet.destroyApp(true);
					midlet.notifyDestroyed();
				}
				catch(Exception e)
				{
					pantallaalerta alerta = new pantallaalerta(500);	
					LanraTra_2.pantalla.setCurrent(alerta);
				}	
			}
			else
			{
				LanraTra_2.filtrotipo.setTipo(documento.CERTIFICADO);
				LanraTra_2.filtroautor.setAutor("");
				midlet.setFiltro(LanraTra_2.FILTROAPLICACION);
				midlet.verStandby();
			}
		}
		if(c==borrar)
		{
			establecerDocumento();
			// establecerDocumento fills LanraTra_2.doc. Confirmation is requested only when it
			// produced a document string.
			if(LanraTra_2.doc.stringDocumento!=null)
			{
				midlet.verConfirmar();
			}
		}
		if(c==nuevo)
		{
			midlet.verContenido();
		}	
		if(c==Log)
		{
			Alert  alert=new Alert("");
			RMSlog  log = new RMSlog();
			// The log is read before it is cleared in memory and in RMS, so each entry is shown
			// once.
			alert.setString(log.leerLog());
			alert.setTimeout(Alert.FOREVER);
			LanraTra_2.pantalla.setCurrent(alert,midlet.verStandby());
			LanraTra_2.setlog("");
			log.borrarLog();
		}
		if(c==grupos)
		{
			midlet.verGrupos();
		}
		if(c==opciones)
		{
			midlet.verOpciones();
		}
		if(c==volver)
		{     
			
			LanraTra_2.filtrotipo.setTipo(documento.CERTIFICADO);
			LanraTra_2.filtroautor.setAutor("");
			midlet.setFiltro(LanraTra_2.FILTROAUTOR);	
			this.setTitle(Tusuarios[LanraTra_2.getidioma()]);
			midlet.verStandby();
		}
		if(c==List.SELECT_COMMAND||c==abrir)
		{
			// The placeholder entry of an empty list is ignored by comparing its text.
			if((this.getString(this.getSelectedIndex()).compareTo(Tvacia[LanraTra_2.getidioma()]))!=0)
			{
				// In user mode, selecting a user loads that certificate and reopens this screen as
				// that user's messages (type documento.FORO, author set to the user's name).
				if(LanraTra_2.filtrotipo.tipo==documento.CERTIFICADO)
				{
					establecerDocumento();
					LanraTra_2.filtrotipo.setTipo(documento.FORO);
					LanraTra_2.filtroautor.setAutor(LanraTra_2.cert.Nombreusuario);
					midlet.setFiltro(LanraTra_2.FILTROAUTOR);	
					midlet.verStandby();
				}
				else
				{
					establecerDocumento();
					midlet.verMostrar();
				}
			}
		}	
		if(c==certificado)
		{
			synchronized(this) 
			{
				// controlEnvio is reset before sending is re-initialised and the device search
				// starts.
				GestionEnvioDocumentos.controlEnvio=false;
				LanraTra_2.GED.initGestionEnvioDocumentos();
				LanraTra_2.GED.buscardispositivos();
				midlet.verCargaDestinatarios();
			}
		}
		if(c==añadirgrupos)
		{
			if(!this.getString(this.getSelectedIndex()).equals(USUARIOPROPIO))
				midlet.verModificarGruposUsuario(this.getString(this.getSelectedIndex()));
		}
		if(c==vergrupos)
		{
			if(!this.getString(this.getSelectedIndex()).equals(USUARIOPROPIO))
				midlet.verVisualizarGruposUsuario(this.getString(this.getSelectedIndex()));
		}
		if(c==usuario)
		{
			establecerDocumento();
			midlet.verMostrar();
		}
				
	}
	/**
	 * Carga el documento indicado desde el RMS y lo añade a la lista con su imagen de leido o no leido.
	 */
	public void mostrardocumentos(int registroRMS)
	{
		RMSdocumentos rms = new RMSdocumentos();
		documento doc = new documento();
		doc.setIDdocumento(registroRMS);
		doc.setDocumento(rms.obtenerDocumentoRMS(doc).byteDocumento);
		doc.setStringDoc();
		
		// Icon 1 marks a read document (EstadoLectura LEIDO) and icon 0 an unread one. Any other state
		// is not listed at all.
		if(doc.EstadoLectura==documento.LEIDO) this.append(doc.stringDocumento,imagenesDocumentos[1]);
		else if(doc.EstadoLectura==documento.NOLEIDO) this.append(doc.stringDocumento,imagenesDocumentos[0]);
	}
	
	public void mostrarcertificados(int registroRMS)
	{
		// Record 1 is never loaded; it is shown as USUARIOPROPIO. Blacklisted certificates are
		// left out of the list.
		if(registroRMS==1)this.append(USUARIOPROPIO, null);
		else
		{
			RMScertificados rms = new RMScertificados();
			certificado cert = rms.recuperarCertificadoRMS(registroRMS);
			if(!cert.esListaNegra())this.append(cert.stringCertificado, null);
		}
	}
	/**
	 * En función de qué documento seleccionado establece dichos objetos como los actuales.
	 */
	private void establecerDocumento()
	{
		// The midlet string is set by LISTARDOCUMENTOS: the empty text when nothing is listed, and
		// "No Vacia" otherwise.
		if(midlet.getStringDocumento().compareTo(Tvacia[LanraTra_2.getidioma()])!=0)
		{
			if(LanraTra_2.filtrotipo.tipo==documento.CERTIFICADO)
			{
				RMScertificados rms = new RMScertificados();
				if(this.getString(this.getSelectedIndex()).compareTo(USUARIOPROPIO)==0) LanraTra_2.cert=rms.recuperarCertificadoUsuario(LanraTra_2.NOMBREUSUARIO);
				else LanraTra_2.cert=rms.recuperarCertificadoUsuario(this.getString(this.getSelectedIndex()));
				LanraTra_2.doc.EstadoEnvio=99;
			}
			else
			{
				// Opening a message marks it read. The byte form is rebuilt before the record is
				// updated, so the next listing shows the read icon.
				LanraTra_2.doc.setDocumento(this.getString(this.getSelectedIndex()));
				LanraTra_2.doc.EstadoLectura=documento.LEIDO;
				LanraTra_2.doc.setByteDoc();
				RMSdocumentos rms = new RMSdocumentos();
				rms.actualizardocumentoRMS(LanraTra_2.doc);			
			}
		}
	}	
	/**
	 * Listar los documentos existentes en la Base de datos RMS, o los usuarios si no hay filtro de documentos.
	 */
	private void LISTARDOCUMENTOS()
	{
		try
		{
			if(LanraTra_2.filtrotipo.tipo!=documento.CERTIFICADO)
			{
				//Establecer el título de la pantalla
				if(LanraTra_2.getidioma()==0) this.setTitle(Tdocumentos[LanraTra_2.getidioma()]+" de "+LanraTra_2.cert.Nombreusuario);
				
				else this.setTitle(LanraTra_2.cert.Nombreusuario+"'s "+Tdocumentos[LanraTra_2.getidioma()]);
				
				RMSdocumentos rms = new RMSdocumentos();
				// borrar is added only when the store holds documents.
				if(rms.getNumDocumentosRMS()==0)
				{
					this.append(Tvacia[LanraTra_2.getidioma()], null);
					midlet.setStringDocumento(Tvacia[LanraTra_2.getidioma()]);
				}
				else
				{
					//Inicializamos los pulsadores
					borrar=new Command(Tborrar[LanraTra_2.getidioma()],Command.ITEM,9);
					addCommand(borrar);
					
					midlet.setStringDocumento("No Vacia");
					RecordEnumeration enumeracion = rms.listarDocumentos(LanraTra_2.FILTROAUTOR);
					if(enumeracion.numRecords()==0)
					{
						this.append(Tvacia[LanraTra_2.getidioma()], null);
						midlet.setStringDocumento(Tvacia[LanraTra_2.getidioma()]);
					}
					else
					{
					    // A fresh enumeration is taken for the loop, once the first one and its
					    // store are released. The do-while calls nextRecordId before
					    // hasNextElement, so it depends on the zero-records check above.
					    enumeracion.destroy();
					    rms.cerrarListarDocumentos();
					    enumeracion = rms.listarDocumentos(LanraTra_2.FILTROAUTOR);
						do
						{
							try
							{
								mostrardocumentos(enumeracion.nextRecordId());
							}
							catch(Exception e)
							{
								// A failing record is logged and skipped, so the rest are still
								// listed.
								LanraTra_2.setlog("pantallaStandBy ListarDocumentos "+e+"\n");								
							}
						}
						while(enumeracion.hasNextElement());
					}
					// Releases the enumeration's resources and closes its store.
					enumeracion.destroy();
					rms.cerrarListarDocumentos();
				}
			}
			else
			{
				midlet.setStringDocumento("No Vacia");
				RMScertificados rmscert=new RMScertificados();
				RecordEnumeration enumeracion = rmscert.listaCertificados();
					// There is no empty check here. With no certificates, the first nextRecordId
					// throws, the exception is logged, and the list stays empty.
					do
					{
						try
						{
							mostrarcertificados(enumeracion.nextRecordId());
						}
						catch(Exception e)
						{
							
							LanraTra_2.setlog("pantallaStandBY ListarDOCS "+e+"\n");
						}
				
					}
				while(enumeracion.hasNextElement());
				enumeracion.destroy();
				rmscert.cerrarListaCertificados();
			}
		}
		catch(Exception e)
		{
			// Any other failure is logged, and the list keeps whatever was appended so far.
			LanraTra_2.setlog("Pantalla StandBt LISTAR DOCUMENTOS "+e+"\n");
		}
	}
}
