/*
 * Shows the options menu as an eight-row list with an icon per row, and sends the chosen row to a
 * screen of LanraTra_2. The order of appends in estableceritems, the icon array slots and the case
 * numbers in commandAction must stay aligned, since the selected row index alone picks the action.
 * Row 0 opens the language chooser with origin "1" so that it returns here, and row 1 opens the
 * ticker setting. Rows 2 to 7 open verGuia with indices 0 to 5. Back returns to the standby
 * screen.
 */
package LanraTra;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class pantallaopciones extends List implements CommandListener{

    private String[] Topciones = {"Opciones","Options", "Aukerak"};

    private LanraTra_2 midlet;
    private Command volver;
    private Command seleccionar;
    private ayuda AYUDA;

    private Image [] imagenesconfiguracion;

    public pantallaopciones(LanraTra_2 midlet){
    super ("", IMPLICIT);
    this.setTitle(Topciones[LanraTra_2.getidioma()]);
    this.midlet = midlet;

    volver = new Command (TEXTO.Cvolver[LanraTra_2.getidioma()], Command.BACK,0);
    this.addCommand(volver);
    seleccionar = new Command (TEXTO.Cseleccionar[LanraTra_2.getidioma()], Command.OK,0);
    this.addCommand(seleccionar);

    // Slot i holds the icon for row i. If a load throws, that slot and the later ones stay null,
    // and those rows show text only.
    imagenesconfiguracion = new Image[8];
          try{imagenesconfiguracion[0] = Image.createImage("/configuracion idioma.PNG");
              imagenesconfiguracion[1] = Image.createImage("/configuracion ayuda.PNG");
              imagenesconfiguracion[2] = Image.createImage("/configuracion que.PNG");
              imagenesconfiguracion[3] = Image.createImage("/configuracion lista.PNG");
              imagenesconfiguracion[4] = Image.createImage("/configuracion sugerencias.PNG");
              imagenesconfiguracion[5] = Image.createImage("/configuracion instalacion.PNG");
              imagenesconfiguracion[6] = Image.createImage("/configuracion guia.PNG");
              imagenesconfiguracion[7] = Image.createImage("/configuracion contactar.PNG");
          }
          catch (Exception e){ System.out.println("Excepción imagenes configuración " + e);}

    this.setCommandListener(this);

    estableceritems();
    AYUDA = new ayuda();
    AYUDA.establecerayuda(Topciones[LanraTra_2.getidioma()]);
    this.setTicker(AYUDA);
    }


    public void commandAction(Command comandos,Displayable displayable) {

        if (comandos == volver){
        midlet.verStandby();
        }

        if ((comandos == List.SELECT_COMMAND) || comandos == seleccionar){

           // Example: the "User's Guide" row is appended seventh, at index 6, which calls
           // verGuia(4), the row index minus two.
           switch (this.getSelectedIndex()){

                // Passing "1" makes pantallaidioma return here after a choice, instead of exiting
                // or going to the EULA.
                case 0: midlet.verIdioma("1"); break;
                case 1: midlet.verAyuda(); break;
                case 2: midlet.verGuia(0); break;
                case 3: midlet.verGuia(1); break;
                case 4: midlet.verGuia(2); break;
                case 5: midlet.verGuia(3); break;
                case 6: midlet.verGuia(4); break;
                case 7: midlet.verGuia(5); break;
                  }
        }
    }

    private void estableceritems(){

        // Each array is indexed by the language index: 0 Spanish, 1 English, 2 Basque.
        String[] textoIdioma = {"Idioma","Lenguage", "Hizkuntza"};
        String[] textoAyuda = {"Ayuda deslizante", "Tickers", "Laguntza irristagarria"};
        String[] textoAcerca = {"Acerca de Exchange!", "About Exchange!", "Exchange! buruz"};
        String[] textoMoviles = {"Móviles compatibles", "Compatible Devices", "Erabilgarriak"};
        String[] textoSugerencias = {"Sugerencias", "Sugestions", "Iradokizunak"};
        String[] textoInstalacion ={"Notas de instalación", "Installing notes", "Instalatzeko notak"};
        String[] textoGuia = {"Guía de Usuario", "User's Guide", "Erabiltzailearen Gida"};
        String[] textoContacto = {"Contacta LanraTra", "Contact LanraTra", "Kontaktatu LanraTra"};

        // estableceritems is called after the icon array is filled, as each append reads its slot.
        this.append(textoIdioma[LanraTra_2.getidioma()],imagenesconfiguracion[0]);
        this.append(textoAyuda[LanraTra_2.getidioma()],imagenesconfiguracion[1]);
        this.append(textoAcerca[LanraTra_2.getidioma()],imagenesconfiguracion[2]);
        this.append(textoMoviles[LanraTra_2.getidioma()],imagenesconfiguracion[3]);
        this.append(textoSugerencias[LanraTra_2.getidioma()],imagenesconfiguracion[4]);
        this.append(textoInstalacion[LanraTra_2.getidioma()],imagenesconfiguracion[5]);
        this.append(textoGuia[LanraTra_2.getidioma()],imagenesconfiguracion[6]);
        this.append(textoContacto[LanraTra_2.getidioma()],imagenesconfiguracion[7]);

    }

}
