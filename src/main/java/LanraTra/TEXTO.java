/*
 * Shared command labels, each array ordered Spanish, English, Basque, the same order as the
 * per-language arrays indexed by LanraTra_2.getidioma().
 */
package LanraTra;

public class TEXTO {

    //Definición de Labels Comunes a Varias Clases
    public static String[] Cvolver = {"Volver", "Back", "Atzera"};
    public static String[] Caceptar = {"Aceptar", "Ok", "Onartu"};
    public static String[] Csalir = {"Salir", "Exit", "Irten"};
    public static String[] Ccontinuar = {"Continuar", "Continue", "Jarraitu"};
    public static String[] Ccancelar = {"Cancelar", "Cancel", "Deuseztatu"};
    public static String[] Cseleccionar = {"Seleccionar", "Select", "Hautatu"};

} //Class TEXTO
