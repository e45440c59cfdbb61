/*
 * Builds a form where the user ticks groups and users as recipients of the current document, then
 * stores that document. The constructor fills one shared Vector of Destinatario entries: one per
 * group from RMSgrupos first, then one per stored certificate except the first. Entries below
 * NumeroGrupos are groups, and entry i at or above it is item i-NumeroGrupos of the usuarios
 * ChoiceGroup. itemStateChanged compares the ChoiceGroup flags with that Vector to find the
 * toggled entry, and a group toggle also ticks or unticks its member users. On seleccionar, ticked
 * users are copied into LanraTra_2.doc, the document is saved and an alert reports the result.
 */
package LanraTra;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

public class pantalladestinatario extends Form implements CommandListener,ItemStateListener{

	/**
	 * Title texts, one per language, indexed by LanraTra_2.getidioma() like every other text array
	 * on this screen.
	 */
	static String[] Tdestinatario = {"Seleccionar Destinatario","Select Adressee","Hautatu Jasotzailea"};
	private LanraTra_2 midlet;
	/**
	 * Offset between Vector indexes and usuarios item indexes; it must equal the number of group
	 * entries appended, or users map to the wrong entries.
	 */
	private int NumeroGrupos = 0;
	/**
	 * Holds group entries followed by user entries, in the same order as the two ChoiceGroups, so
	 * a flag index can be turned into a Vector index.
	 */
	private Vector Destinatarios = new Vector();
	private ChoiceGroup grupos;
	private ChoiceGroup usuarios;
	private ayuda AYUDA;
	
	private Command seleccionar;
	private Command volver;
	
	public pantalladestinatario(LanraTra_2 mi) {
		super("");
		setTitle(Tdestinatario[LanraTra_2.getidioma()]);
		midlet = mi;		
		
		// The labels "Grupos" and "Usuarios" are what itemStateChanged compares to route an event,
		// so they must not be changed independently.
		grupos = new ChoiceGroup("Grupos",Choice.MULTIPLE); 
		grupos.setLabel("Grupos");
		usuarios = new ChoiceGroup("Usuarios", Choice.MULTIPLE);
		usuarios.setLabel("Usuarios");
		append(grupos);
		append(usuarios);
		
		volver = new Command(TEXTO.Cvolver[LanraTra_2.getidioma()],Command.BACK,0);
		addCommand(volver);
		seleccionar = new Command (TEXTO.Cseleccionar[LanraTra_2.getidioma()],Command.ITEM,0);
		addCommand(seleccionar);
		
		setCommandListener(this);
		setItemStateListener(this);
		
		AYUDA = new ayuda ();
		AYUDA.establecerayuda(Tdestinatario[LanraTra_2.getidioma()]);
		setTicker (AYUDA);
		
		// Groups must be listed before users, because user positions are computed as offsets after
		// NumeroGrupos.
		listarGrupos(grupos,Destinatarios);
		listarUsuarios (usuarios, Destinatarios);
	}
	
public void commandAction(Command c, Displayable s) {
	   
	   // Back returns to the content screen when the origin is 1 and to standby otherwise.
	   if (c == volver){
		   if (midlet.getOrigen() == 1){
		   midlet.verContenido();}	   		   	
		   else {
			   midlet.verStandby();
		   	}
	   }
	   if (c == seleccionar)
	   {
		   // Nothing happens unless at least one user item is ticked; ticking a group counts only
		   // through the member users it ticks.
		   if (DestinatariosSeleccionados(usuarios))
		   {
			   // Adds the ticked users to the document after any recipients it already holds, then
			   // the document is marked new and saved.
			   establecerDestinatarios(Destinatarios);
			   	RMSdocumentos gd = new RMSdocumentos();
			   	LanraTra_2.doc.setDocumentoNuevo();
				// 101 is the success alert, 402 a full store and 102 the failure alert. verStandby() is called here
				// for its return value, the screen shown once the alert is dismissed.
				if (gd.guardardocumentoRMS(LanraTra_2.doc)){			
					pantallaalerta pa = new pantallaalerta(101);
					LanraTra_2.pantalla.setCurrent(pa,midlet.verStandby());
					
				}
				else{
					// Example: with 9 documents stored a failed save shows alert 402, and with 8
					// or fewer it shows 102.
					pantallaalerta pa = new pantallaalerta(gd.getNumDocumentosRMS() > 8 ? 402 : 102);
					LanraTra_2.pantalla.setCurrent(pa,midlet.verStandby());
					
				}
		   }
	   }
	}	   


public void itemStateChanged(Item item) {
	   	
	   	LanraTra_2.setlog("ItemChanged"+"\n"+item.getLabel()+"\n");	 
	   	
	   	// Dispatch is by label, so any other item on this form is ignored.
	   	if (item.getLabel().compareTo("Grupos")==0){
	   		marcarGrupos(grupos,usuarios,Destinatarios);	   			   			   		
	   	}
	   	if (item.getLabel().compareTo("Usuarios")==0){
	   		marcarDestinatarios(usuarios,Destinatarios);
	   	}
	   	    
}

/**
 * Opens the new-document screen only when the origin is 1 and does nothing otherwise.
 */
private void siguientepantalla(){
	if (midlet.getOrigen()==1){
		midlet.verDocNuevo();
	} 
  	
}


/**
 * Each group becomes an entry with an empty ID and the group name, added to the Vector and the
 * ChoiceGroup in step. With no groups nothing is added and NumeroGrupos stays 0.
 */
private synchronized void listarGrupos(ChoiceGroup grupo, Vector v){
	RMSgrupos adming = new RMSgrupos();
	Vector grupos = adming.obtenerListaGrupos();
	// Obtener el numero de grupos
	if (grupos!=null && grupos.size()>0)
	{
		NumeroGrupos = adming.numeroGrupos();	
		for (int i = 0; i < grupos.size(); i++)
		{		
			Destinatario ad = new Destinatario();
			ad.setDestinatario("", (String)grupos.elementAt(i));
			v.addElement(ad);
			grupo.append(ad.getNombredestinatario(),null);			
		}		
	}	
}

private synchronized void listarUsuarios(ChoiceGroup grupo, Vector v)
{
	RMScertificados scs = new RMScertificados();
	Vector certificados = scs.obtenerListaCertificados();
	// More than one certificate is needed because the first is skipped; with none or one,
	// deleteAll() removes both ChoiceGroups from the form.
	if (certificados!= null && certificados.size()>1)
	{
		// El primer certificado de la lista no se ofrece como destinatario
		for (int i = 1; i < certificados.size(); i++)
		{
			Destinatario ad = new Destinatario();
			// The stored bytes are parsed into a certificado, whose user ID and name become the
			// recipient.
			certificado c = new certificado((byte[])certificados.elementAt(i)) ;
			ad.setDestinatario(c.IDusuario, c.Nombreusuario) ;
			v.addElement(ad);
			grupo.append(ad.getNombredestinatario(),null);			
		}
	}
	else{
		// No hay certificados			
		deleteAll();
	}
}

/**
 * Finds the group whose flag now differs from its stored state, stores the new state, then applies
 * it to every user whose certificate lists that group. Only the first differing index is handled,
 * which fits one toggle per event.
 */
private synchronized void marcarGrupos(ChoiceGroup agrupos, ChoiceGroup adestinatarios,Vector destinatarios)
{
	// Identificar Grupo Seleccionado y su contenido.
	Destinatario a = new Destinatario();
	boolean[] g  = new boolean[agrupos.size()];
	
	String nombreafectado="";
	int posafectado = 0;

		agrupos.getSelectedFlags(g);
		// Proceso Marcado
		for (int i = 0; i< g.length; i++){
			Destinatario actual = new Destinatario();
			// Works on a copy of the stored entry and writes it back with setElementAt below.
			actual.setDestinatario((Destinatario)destinatarios.elementAt(i));
			
			if (actual.Seleccionado()!=g[i])
		 	{
				posafectado = i;
				nombreafectado = actual.getNombredestinatario();
				actual.setSeleccionado(g[i]);			
				LanraTra_2.setlog("Pos "+i+", NOM "+nombreafectado+", SEL "+g[i]+"\n");
				a = actual;
				break;
		 	}				
		}
		
		// Actualizar Destinatarios		
		destinatarios.setElementAt(a, posafectado);
		
		// Seleccionar Destinatarios Asociados al Grupo.
		RMSgrupos adminGrupos = new RMSgrupos();
		int IdGrupo = adminGrupos.obtenerIDGrupo(nombreafectado);
		// -1 means the name has no group ID, so no users are touched.
		if (IdGrupo != -1)
		{
			certificado c = new certificado();
			RMScertificados s = new RMScertificados();
			
			Destinatario d = new Destinatario();
			// Example: with 2 groups, Vector entry 5 is usuarios item 3. Unticking a group also
			// unticks members that were ticked by hand.
			for (int i = NumeroGrupos; i<Destinatarios.size(); i++){
				d =(Destinatario) Destinatarios.elementAt(i);
				LanraTra_2.setlog("Dest A MArcar "+d.getIDdestinatario()+"\n");
				// Membership is checked against the stored certificate looked up by the entry's
				// user ID.
				c = s.recuperarCertificadoIDUsuario(d.getIDdestinatario());
				if (c.asociadoAGrupo(IdGrupo)){
					d.setSeleccionado(g[posafectado]);
					destinatarios.setElementAt(d,i);
					Destinatario dverificado = new Destinatario();
					dverificado.setDestinatario((Destinatario)destinatarios.elementAt(i));
					LanraTra_2.setlog("Dest Asociado "+dverificado.Seleccionado()+", SEL "+dverificado.Seleccionado()+"\n");
					usuarios.setSelectedIndex(i-NumeroGrupos, g[posafectado]);
				}
			}
		}
	
	// Appends the log gathered in memory to the stored log so it survives the session.
	RMSlog l = new RMSlog();
	String texto = l.leerLog();
	l.guardarLog(texto+"\n"+LanraTra_2.getlog());

}

/**
 * Same diff as marcarGrupos but for users only: flag i is compared with Vector entry
 * i+NumeroGrupos. Example: with 3 groups, user item 0 is entry 3.
 */
private synchronized void marcarDestinatarios(ChoiceGroup adestinatarios,Vector v)
{
	// Identificar Destinatario Seleccionado y su contenido.
	Destinatario a = new Destinatario();
	boolean[] g  = new boolean[adestinatarios.size()];
	int posafectado = 0;

	adestinatarios.getSelectedFlags(g);
		// Proceso Marcado
		for (int i = 0; i< g.length; i++){
			Destinatario actual = new Destinatario();
			actual.setDestinatario((Destinatario)v.elementAt(i+NumeroGrupos));
			
			if (actual.Seleccionado() != g[i])
			{
				posafectado = i;
				actual.setSeleccionado(g[i]);
				
				LanraTra_2.setlog("Dest "+actual.Seleccionado()+", SEL "+g[i]+"\n");
				LanraTra_2.setlog("Pos "+(i+NumeroGrupos)+", NOM "+actual.getNombredestinatario()+", SEL "+g[i]+"\n");
				a = actual;
				break;
			}				
 		}
		// Actualizar Destinatarios		
		v.setElementAt(a, posafectado+NumeroGrupos);
		RMSlog l = new RMSlog();
		String texto = l.leerLog();
		l.guardarLog(texto+"\n"+LanraTra_2.getlog());
}

/**
 * Skips group entries, since groups act only through the users they tick, and appends each ticked
 * user's name and ID at doc.numeroDestinatarios, then increments that count.
 */
public synchronized void establecerDestinatarios(Vector destinatarios)
{	
	// Establecer Destinatarios seleccionados en el documento
		for (int i = NumeroGrupos; i<destinatarios.size();i++)
		{
			Destinatario a = new Destinatario();
			a.setDestinatario((Destinatario)destinatarios.elementAt(i));
			if (a.Seleccionado())
			{
				
				LanraTra_2.doc.Destinatario[LanraTra_2.doc.numeroDestinatarios]= a.getNombredestinatario();
				LanraTra_2.doc.IDdestinatario[LanraTra_2.doc.numeroDestinatarios] = a.getIDdestinatario();
				LanraTra_2.setlog ("A\u00f1adir Dest "+LanraTra_2.doc.numeroDestinatarios+", "+ LanraTra_2.doc.Destinatario[LanraTra_2.doc.numeroDestinatarios]+"\n");
				LanraTra_2.doc.numeroDestinatarios++;
				}
		}
	}

/**
 * Returns true as soon as one item is ticked, false for an empty or untouched group.
 */
private boolean DestinatariosSeleccionados (ChoiceGroup destinatarios)
{
	boolean[] dest  = new boolean[destinatarios.size()];
	destinatarios.getSelectedFlags(dest);
	
		// Comprobar si hay alguno marcado
		for (int i = 0; i< dest.length; i++){
			if (dest[i]){ return true;}
		 	
		}
		return false;
}


/**
 * Logs every entry with its index, name and selected state, to help compare the Vector with the
 * ChoiceGroups.
 */
private synchronized void mostrarlista (Vector d){
		
	for (int i=0;i<d.size();i++)
	{
		Destinatario a = new Destinatario();
		a.setDestinatario((Destinatario)d.elementAt(i));
		LanraTra_2.setlog ("Posicion "+i+", Nombre "+a.getNombredestinatario()+"SEL: "+a.Seleccionado()+".\n");
	}
}

}
