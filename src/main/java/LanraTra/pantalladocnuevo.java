/*
 * Shows an information alert, in the current language, saying that a new unsigned document has
 * been created.
 */
package LanraTra;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

public class pantalladocnuevo extends Alert {
	
	private LanraTra_2 midlet;
	/**
	 * Message texts in the same language order as the title array.
	 */
	private String[] Ttexto={"Nuevo Documento creado y aun sin firmar","New Unsigned Document","Dokumentu Berria eginda eta sinatu gabe"};
	static String[] Tdocnuevo = {"Nuevo Documento","New Document","Dokumentu Berria"};
	
	public pantalladocnuevo(LanraTra_2 mi) {
		super("",null,null,AlertType.INFO);
		setTitle(Tdocnuevo[LanraTra_2.getidioma()]);
		midlet = mi; 
		setString(Ttexto[LanraTra_2.getidioma()]);
		// The alert stays on screen until the user dismisses it.
		setTimeout(Alert.FOREVER);	
				
	}
	
}
