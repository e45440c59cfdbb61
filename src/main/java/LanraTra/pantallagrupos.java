/*
 * Shows the stored group names in an implicit list, with commands to create a group, delete one,
 * view its users or edit its users. Delete first strips the group from every stored certificate,
 * then removes the group record and returns to the groups screen. The delete, view and edit
 * commands are created only when RMSgrupos returns a list. Choosing an item does the same as edit.
 */
package LanraTra;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class pantallagrupos extends List implements CommandListener{
	
	private LanraTra_2 midlet;
	private String nombreGrupo;
	static String[] Tgrupos = {"Editar Grupos","Edit Groups","Editatu Taldeak"};
	static String[] Tnuevo = {"Nuevo Grupo","New Group","Talde Berria"};
	static String[] Tvolver = {"Atr\u00e1s","Back","Atzera"};
	private ayuda AYUDA;
	private Vector listaGrupos;
	String[] Tborrar = {"Borrar Grupo","Delete Group","Ezabatu Taldea"};
	String[] Tver = {"Ver Usuarios del Grupo","Show Group Users","Taldearen Erabiltzaileak"};
	String[] Tmodificar = {"Modificar Usuarios del Grupo","Edit Group Users","Editatu Taldea"};
	
	private Command nuevo;
	private Command volver;
	private Command borrar;
	private Command ver;
	private Command modificar;
	
	public pantallagrupos(LanraTra_2 mi) {
		super("", Choice.IMPLICIT);
		setTitle(Tgrupos[LanraTra_2.getidioma()]);
		midlet = mi;
		
		AYUDA = new ayuda();
		AYUDA.establecerayuda(Tgrupos[LanraTra_2.getidioma()]);
		setTicker(AYUDA);
		
		nuevo = new Command(Tnuevo[LanraTra_2.getidioma()], Command.ITEM,0);
		addCommand(nuevo);
		volver = new Command(Tvolver[LanraTra_2.getidioma()], Command.BACK,0);
		addCommand(volver);
		
		setCommandListener(this);
		
		// Añadir grupos a lista.
		añadirListaGrupos();
	}
	
/**
 * Each branch acts on the currently selected item's text, which is the group name.
 */
public synchronized void commandAction(Command c, Displayable s) {
		
		if (c == volver)
	   {
			midlet.verStandby();
	   }
		if (c == nuevo)
	   {
			midlet.verNuevoGrupo();
		 
	   }	
		if (c == borrar)
	   {
			RMSgrupos grupos = new RMSgrupos();
			// Certificates are cleaned before the group is deleted, because
			// eliminarGrupoDeUsuarios looks up the group ID by name, which needs the group still
			// stored.
			eliminarGrupoDeUsuarios(getString(this.getSelectedIndex()));
			grupos.eliminarGrupo(getString(this.getSelectedIndex()));
			midlet.verGrupos();
			
	   }
		// In an IMPLICIT list, selecting an item fires SELECT_COMMAND, which opens the user editor
		// just like modificar, once there are groups (modificar exists only then).
		if (c == modificar || (c == SELECT_COMMAND && modificar != null))
	   {
			midlet.verModificarUsuariosGrupo(getString(this.getSelectedIndex()));			
	   }
		if (c == ver)
	   {
			midlet.verVisualizarUsuariosGrupo(getString(this.getSelectedIndex()));
	   }
		

	}

private void añadirListaGrupos(){
	
	RMSgrupos grupos = new RMSgrupos();
	Vector listaGrupos = grupos.obtenerListaGrupos();
	// null means there are no groups. In that case a placeholder item is shown and none of the
	// group commands are created, so they cannot act on it.
	if (listaGrupos!=null){
		System.out.println("Lista de Grupos no Vacia.");
		for (int i = 0; i < listaGrupos.size(); i++)
		{
			append((String)listaGrupos.elementAt(i),null);
		}
		// Menu Opciones
		borrar = new Command(Tborrar[LanraTra_2.getidioma()], Command.ITEM,0);
		addCommand(borrar);
		ver = new Command(Tver[LanraTra_2.getidioma()], Command.ITEM,1);
		addCommand(ver);
		modificar = new Command(Tmodificar[LanraTra_2.getidioma()], Command.ITEM,0);
		addCommand(modificar);
		
	}
	else
	{
		append("Lista Vacia",null);
		removeCommand(borrar);
		removeCommand(ver);
	}
	
}

/**
 * Reuses one certificado, reloading it from each stored byte array. If the certificate lists the
 * group, the group ID is removed. Every certificate is then rewritten and logged, whether it
 * changed or not.
 */
private void eliminarGrupoDeUsuarios (String nombreGrupo)
{
	RMSgrupos grupos = new RMSgrupos();
	int idGrupo = grupos.obtenerIDGrupo(nombreGrupo);
	RMScertificados certificados = new RMScertificados();
	Vector lista = certificados.obtenerListaCertificados();
	certificado c = new certificado();
	for (int i = 0; i<lista.size();i++)
	{
		c.setCertificado((byte[]) lista.elementAt(i));
		if (c != null)
		{
			if (c.asociadoAGrupo(idGrupo))
			{ c.eliminarGrupo(idGrupo); }
			certificados.actualizarCertificado(c);
			c.listarcertificado();
		}
	}
}

}
