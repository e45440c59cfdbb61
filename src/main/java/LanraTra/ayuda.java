/*
 * Ticker that shows a one-line help hint for the screen the caller names by its title. When help
 * is enabled, the given title is compared against each known screen's title for the current
 * language, and the hint in that same language is set as the ticker text; help turned off or an
 * unknown title leaves the ticker blank.
 */
package LanraTra;

import javax.microedition.lcdui.Ticker;

public class ayuda extends Ticker {

    /**
     * Ticker requires a string at construction, so it starts blank until establecerayuda sets
     * text.
     */
    public ayuda() {
        super("");
    }

    public void establecerayuda(final String indicacion) {
        String instruccion = "";
        // With help off the text is cleared and no title is examined.
        if (LanraTra_2.getAyuda() == false) {
            setString("");
        } else if (indicacion == pantallalogin.Tlogin[LanraTra_2.getidioma()]) {
            // Each hint array is ordered Spanish, English, Basque and indexed by
            // LanraTra_2.getidioma(), so a language index outside 0 to 2 throws.
            instruccion = new String[]{"El Nombre de Usuario sólo es visible por las personas de tu confianza.",
                "Your User Name is only visible for the ones you trust.",
                "Bakarrik zure konfidantzazkoek ikusiko dute zure Erabiltzaile Izena."}[LanraTra_2.getidioma()];
            setString(instruccion);
        } else if (indicacion == pantallacargadestinatarios.Tcargadestinatarios[LanraTra_2.getidioma()]) {
            instruccion = new String[]{"",
                "",
                ""}[LanraTra_2.getidioma()];
            setString(instruccion);
        } else if (indicacion == pantallaayuda.Tayuda[LanraTra_2.getidioma()]) {
            instruccion = new String[]{"Activar/Desactivar ayuda deslizante.",
                "Enable/Disable help tickers.",
                "Ipini/Kendu laguntzazko mezuak."}[LanraTra_2.getidioma()];
            setString(instruccion);
        } else if (indicacion == pantallastandby.Tdocumentos[LanraTra_2.getidioma()]) {
            // On the documents screen the hint depends on the type in the shared filter:
            // certificate listings lead to the user's messages, other types to message details.
            if (LanraTra_2.filtrotipo.tipo == documento.CERTIFICADO) {
                instruccion = new String[]{"Pulse joystick para ver los Mensajes del Usuario.<Opciones para otras acciones.>",
                    "Press joystick to view the User's Messages.<Options for more actions.>",
                    "Sakatu joystick Erabiltzailearen Mezuak ikusteko.<Aukerak ekintza gehiagorentzat.>"}[LanraTra_2.getidioma()];
            } else {
                instruccion = new String[]{"Pulse joystick para ver los Detalles del Mensaje.<Opciones para otras acciones.>",
                    "Press joystick to view Message Details.<Options for more actions.>",
                    "Sakatu joystick Mezuaren Xehetasunak ikusteko.<Aukerak ekintza gehiagorentzat.>"}[LanraTra_2.getidioma()];
            }
            setString(instruccion);
        } else if (indicacion == pantalladestinatario.Tdestinatario[LanraTra_2.getidioma()]) {
            instruccion = new String[]{"Pulse joystick para seleccionar un Grupo. Menú Abrir Grupo para seleccionar usuarios individualmente.",
                "Press joystick to select a Group. Menu Open Group to select users.",
                "Sakatu joystick Talde bat hautatzeko. Menu Ireki Taldea Erabiltzaileak hautatzeko."}[LanraTra_2.getidioma()];
            setString(instruccion);
        } else if (indicacion == pantallaverusuariosgrupo.Tusuarios[LanraTra_2.getidioma()]) {
            instruccion = new String[]{"",
                "",
                ""}[LanraTra_2.getidioma()];
            setString(instruccion);
        } else if (indicacion == pantallaadministrargruposusuario.Tgrupos[LanraTra_2.getidioma()]) {
            instruccion = new String[]{"Pulse joystick selecciona/deselecciona Grupos, pulse Aceptar.",
                "Press joystick select/deselect Groups, press Ok.",
                "Sakatu joystick kontaktu hauta/ez hautatzeko, sakatu Onartu."}[LanraTra_2.getidioma()];
            setString(instruccion);
        } else if (indicacion == pantallaadministrarusuariosgrupo.Tusuarios[LanraTra_2.getidioma()]) {
            instruccion = new String[]{"Pulse joystick para seleccionar/deseleccionar Grupos y pulse Aceptar.",
                "Press joystick to select/deselect Groups and press Ok.",
                "Sakatu joystick taldeak hauta/ez hautatzeko, sakatu Onartu."}[LanraTra_2.getidioma()];
            setString(instruccion);
        } else if (indicacion == pantallagrupos.Tgrupos[LanraTra_2.getidioma()]) {
            instruccion = new String[]{"Crea y Borra Grupos. Modifica Usuarios de cada Grupo.",
                "Create and Delete Groups. Modify Group's Users.",
                "Egin eta Ezabatu taldeak. Aldatu Taldearen Erabiltzaileak."}[LanraTra_2.getidioma()];
            setString(instruccion);
        } else {
            // Any title not matched above clears the ticker.
            setString("");
        }
    } //establecerayuda
} //Class ayuda
