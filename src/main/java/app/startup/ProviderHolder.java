package app.startup;

/**
 * Nineteen public ServiceFactory slots that this class never assigns. Each stays null until set
 * from outside.
 */
public final class ProviderHolder implements D6.e_2, G6.a_2 {
    public ServiceFactory firstFactory;
    public ServiceFactory secondFactory;
    public ServiceFactory thirdFactory;
    public ServiceFactory fourthFactory;
    public ServiceFactory fifthFactory;
    public ServiceFactory sixthFactory;
    public ServiceFactory seventhFactory;
    public ServiceFactory eighthFactory;
    public ServiceFactory ninthFactory;
    public ServiceFactory tenthFactory;
    public ServiceFactory eleventhFactory;
    public ServiceFactory twelfthFactory;
    public ServiceFactory thirteenthFactory;
    public ServiceFactory fourteenthFactory;
    public ServiceFactory fifteenthFactory;
    public ServiceFactory sixteenthFactory;
    public ServiceFactory seventeenthFactory;
    public ServiceFactory eighteenthFactory;
    public ServiceFactory nineteenthFactory;

}
