/*
 * Lets the user choose between the trusted certificate list and the black list from a two-entry
 * list. Its select command either opens the black-list user view or sets the document-type filter
 * to CERTIFICADO with FILTROAPLICACION and shows standby; back returns to standby.
 */
package LanraTra;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class pantallacertificados extends List implements
        CommandListener {

    private String[] Tconfianza = {"Ver certificados de Confianza", "Show Reliable Certificate", "Konfiantzazko Ziurtagiria"};
    private String[] Tnoconfianza = {"Ver Certificados de Lista Negra", "Show Black List", "Erakutsi Zerrenda Beltza"};
    private String[] Tcertificados = {"Seleccionar Lista Certificados", "Select Certificate List", "Hautatu Ziurtagiri zerrenda"};
    private LanraTra_2 midlet;
    private Command volver;
    private Command seleccionar;
    private ayuda AYUDA;

    public pantallacertificados(LanraTra_2 mi) {
        super("", List.IMPLICIT);

        this.setTitle(Tcertificados[LanraTra_2.getidioma()]);
        this.midlet = mi;


        volver = new Command(TEXTO.Cvolver[LanraTra_2.getidioma()], Command.BACK, 0);
        this.addCommand(volver);

        seleccionar = new Command(TEXTO.Cseleccionar[LanraTra_2.getidioma()], Command.OK, 0);
        this.addCommand(seleccionar);


        // Append order fixes the indices: the trusted entry is 0 and the black list is 1, which
        // commandAction relies on.
        this.append(Tconfianza[LanraTra_2.getidioma()], null);
        this.append(Tnoconfianza[LanraTra_2.getidioma()], null);


        this.setCommandListener(this);

        AYUDA = new ayuda();
        AYUDA.establecerayuda(Tcertificados[LanraTra_2.getidioma()]);
        this.setTicker(AYUDA);

    }

    public void commandAction(Command c, Displayable s) {

        // The trusted entry sets type filter CERTIFICADO and FILTROAPLICACION before standby is
        // shown; the black list entry shows the black list.
        if (c == seleccionar) {
            // Any index other than 1, which here can only be 0, takes the trusted branch.
            if (this.getSelectedIndex() == 1) {
                midlet.VerUsuariosListaNegra();
            } else {
                // Both filter values are set before verStandby is called, so they are already in
                // place when standby is shown.
                LanraTra_2.filtrotipo.setTipo(documento.CERTIFICADO);
                midlet.setFiltro(LanraTra_2.FILTROAPLICACION);
                midlet.verStandby();
            }
        }

        if (c == volver) {
            midlet.verStandby();
        }
    }
}
