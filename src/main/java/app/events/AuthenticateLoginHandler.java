/*
 * Callback contract taking an AuthenticateLogin; HandlerRegistry keeps one instance.
 */
package app.events;

import lib.ibm.uc.AuthenticateLogin;

public interface AuthenticateLoginHandler {
	 void handle(AuthenticateLogin useCase);
}
