package LanraTra;

public class password 
{
	String usuario;		//usuario a registrar
	String pass;		//pass de ese usuario a registrar
	String confirmacion;//pass introducido en segundo campo para formación de pass erróneo
	
	public password (String pass)
	{
		this.pass=pass;
	}
	
	public password (String pass, String confirmacion)
	{
		this.pass = pass;
		this.confirmacion=confirmacion;
	}
	
	public password (String usuario, String pass, String confirmacion)
	{
		this.usuario=usuario;
		this.pass = pass;
		this.confirmacion=confirmacion;
	}
	
	/**
	 * The result goes to LanraTra_2.setError: 1 when the passwords differ, 2 when the format
	 * fails, 0 on success. Only success stores the password and sets NOMBREUSUARIO.
	 */
	public void comprobarrestricciones()
	{
		// A null confirmacion, as left by the one-argument constructor, makes compareTo throw
		// NullPointerException.
		if(pass.compareTo(confirmacion)!=0) LanraTra_2.setError(1);	
		else if(!formatopassword())	LanraTra_2.setError(2);
		else		
		{
			RMSlogin rmslogin = new RMSlogin();
			rmslogin.guardarPass(usuario, pass);
			LanraTra_2.NOMBREUSUARIO=usuario;
			LanraTra_2.setError(0);
		}
	}
	/**
	 * Comprueba que la constraseña introducida por el usuario para
	 *	registrarse, cumple los requisitos mínimos para ser valida
	 * @return true: si tiene la longitud adecuada. False si no la tiene.
	 */
	private boolean formatopassword()
	{
		// Length is the only rule: "abc1234" (7) passes, "abc123" (6) fails.
		if(pass.length()<7)
			{return false;}
		return true;
		
	}

}
