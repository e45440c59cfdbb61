/*
 * Lists the Bluetooth devices held in the static dispositivoslocalizados Vector so the user can
 * choose one to send to. Opening the screen cancels the GestionEnvioDocumentos.Retorno timer task
 * and saves the log. Accept starts a service search on the chosen device. Back schedules a new
 * EnvioDocumentos task on a new Timer. Both commands then return to standby.
 */
package LanraTra;

import java.util.Timer;
import java.util.Vector;

import javax.bluetooth.RemoteDevice;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class pantalladestinatarionuevo extends List implements CommandListener{

	private LanraTra_2 midlet;
	private String[] Tdestinatario = {"Destinatario","Adressee","Jasotzailea"};
	static String[] Tdestinatarionuevo = {"Nuevo Destinatario","New Adressee","Jasotzaile Berria"};
	/**
	 * List item i shows element i, so the selected index picks the RemoteDevice directly.
	 */
	public static Vector dispositivoslocalizados = new Vector();
	public static boolean continuar = true;
	private ayuda AYUDA;
	
	private Command volver;
	private Command aceptar;
	
	public pantalladestinatarionuevo(LanraTra_2 mi) {
		super("", Choice.IMPLICIT);
		setTitle(Tdestinatarionuevo[LanraTra_2.getidioma()]);
		midlet = mi;
		
		volver = new Command(TEXTO.Cvolver[LanraTra_2.getidioma()],Command.BACK,0);
		addCommand(volver);
		
		setCommandListener(this);		
		
		AYUDA = new ayuda ();
		AYUDA.establecerayuda(Tdestinatarionuevo[LanraTra_2.getidioma()]);
		setTicker (AYUDA);
		
		
		// Stops the pending send task while the user chooses; leaving with Back schedules a new
		// one.
		GestionEnvioDocumentos.Retorno.cancel();
		RMSlog l = new RMSlog();
		String texto = l.leerLog();
		l.guardarLog(texto+"\n"+LanraTra_2.getlog());
		verDestinatariosEncontrados();
		}
	
	
public void commandAction(Command c, Displayable s) {
		
	   if (c == volver)
	   {
		    EnvioDocumentos Retorno = new EnvioDocumentos();
		    LanraTra_2.BTtemporiador = new Timer();
			// 120000 ms is two minutes before the send task runs.
			LanraTra_2.BTtemporiador.schedule(Retorno,120000L);
			
			midlet.verStandby();
	   }
	   // aceptar is only created when devices were found, so this cannot match on the empty
	   // screen.
	   if (c == aceptar)
	   {
		   // Existe destinatario Seleccionado.
		   LanraTra_2.GED.buscarserviciosBT((RemoteDevice)dispositivoslocalizados.elementAt(this.getSelectedIndex()));		   
		   midlet.verStandby();
	   }
	}

public void verDestinatariosEncontrados()
{
	// With no devices only a message item and Back are shown, so no index can reach the Vector.
	if (!dispositivoslocalizados.isEmpty())
	{
	for (int i=0;i<dispositivoslocalizados.size();i++){
			RemoteDevice rd = (RemoteDevice)dispositivoslocalizados.elementAt(i);
		try { 
			// false reuses the cached name and does not query the device again. A device whose
			// name fails is logged and listed by its address, so item i stays device i.
			append(rd.getFriendlyName(false),null);
			} catch (Exception e) { LanraTra_2.setlog("Error en constructor de pantalla destinatario nuevo: "+e+"\n");
				append(rd.getBluetoothAddress(),null); }
		
	}
	// Added after the items so Accept is offered only when there is a device to pick.
	aceptar = new Command(TEXTO.Caceptar[LanraTra_2.getidioma()],Command.OK,0);
	addCommand(aceptar);
	}
	else{
		append("No se han encontrado usuarios BT",null);
	}
	
}
}
