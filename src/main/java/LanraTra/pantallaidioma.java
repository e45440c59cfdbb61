/*
 * Shows a three-row language chooser (Spanish, English, Basque, in the order of language index 0,
 * 1, 2) whose labels and icons appear in the current language. The chosen index is stored both in
 * LanraTra_2 and through RMSlogin. The origen string decides where control goes next. With "1",
 * the value the options screen passes, both Back and accept return to the options screen. Any
 * other value treats this as the first run: Back closes the MIDlet and accepting continues to the
 * EULA screen.
 */
package LanraTra;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class pantallaidioma extends List implements CommandListener {

    /**
     * Each label array holds one entry per language index: 0 Spanish, 1 English, 2 Basque.
     */
    private String [] Tespañol = {"Español", "Spanish", "Erderaz"};
    private String [] Tingles = {"Ingles", "English", "Ingelesez"};
    private String [] Teuskera = {"Euskera","Vasque", "Euskeraz"};
    private String [] Tidioma = {"Selección de Idioma", "Select Language", "Aukeratu Hizkuntza"};
    private String [] Tinstalando = {"Idioma de Exchange!","Echange! Language", "Exchange! Hizkuntza"};

    private LanraTra_2 midlet;
    private String origen;
    private Command volver;
    private Command aceptar;
    private ayuda AYUDA;

    private Image [] imagenesidioma;

    public pantallaidioma(LanraTra_2 midlet, String origen) {

        super("",IMPLICIT);
        this.origen = origen;
        if (this.origen=="1"){
            setTitle(Tidioma[LanraTra_2.getidioma()]);}
        else{
            setTitle(Tinstalando[LanraTra_2.getidioma()]);}
        this.midlet = midlet;

        volver = new Command (TEXTO.Cvolver[LanraTra_2.getidioma()], Command.BACK ,0);
        aceptar = new Command (TEXTO.Caceptar[LanraTra_2.getidioma()], Command.OK, 0);

        // If a load throws, the later slots stay null, and append then shows those rows without an
        // icon.
        imagenesidioma = new Image[3];
           try{ imagenesidioma[0] = Image.createImage("/idioma sp.PNG");
                imagenesidioma[1] = Image.createImage("/idioma en.PNG");
                imagenesidioma[2] = Image.createImage("/idioma ek.PNG");}
           catch (Exception e){ System.out.println("Excepción imagenes idioma " + e);}
        addCommand(volver);
        addCommand(aceptar);
        setCommandListener(this);

        estableceritems();

        AYUDA = new ayuda();
        AYUDA.establecerayuda(Tidioma[LanraTra_2.getidioma()]);
        this.setTicker(AYUDA);

    }

    public void commandAction(Command comandos, Displayable displayable) {

        if (comandos == volver){
            if (origen=="1"){
                midlet.verOpciones();
            }
            else{
                // If shutdown throws, an alert screen is shown instead of leaving this list on
                // screen.
                try{ midlet.destroyApp(true); midlet.notifyDestroyed();}
                catch(Exception ex){ pantallaalerta alerta = new pantallaalerta(500);
                                          LanraTra_2.pantalla.setCurrent(alerta);}
            }
        }

     
        if ((comandos == List.SELECT_COMMAND)||( comandos == aceptar)){
          // Row positions equal language indices, so the selected row is stored as the index
          // directly. This list keeps its old labels; only screens built afterwards use the new
          // language.
          LanraTra_2.setidioma(this.getSelectedIndex());
          new RMSlogin().guardarIdioma(this.getSelectedIndex());
          if (origen=="1"){
            midlet.verOpciones();}
          else{
            midlet.verEULA();}
        }
    }

     private void estableceritems() {

          this.append(Tespañol[LanraTra_2.getidioma()], imagenesidioma[0]);
          this.append(Tingles[LanraTra_2.getidioma()], imagenesidioma[1]);
          this.append(Teuskera[LanraTra_2.getidioma()], imagenesidioma[2]);

           // Preselects the row of the current language, so accepting without moving keeps that
           // language.
           if (LanraTra_2.getidioma()==0){
                   this.setSelectedIndex(0, true);}
           else if (LanraTra_2.getidioma()==1){
                    this.setSelectedIndex(1, true);}
                else if (LanraTra_2.getidioma()==2){
                         this.setSelectedIndex(2, true);}

     }
    
}
