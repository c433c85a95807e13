/*
 * Loads a class by name, makes one instance of it, and serves every factory request by calling a
 * public method on that instance with one String argument, found by reflection. invoke builds the
 * parameter types from the runtime classes of the arguments, and invokeWithStringArg turns any
 * failure into a CryptoException whose message names the kind of object and the argument.
 * getCipher falls back to the key-pair-generator lookup when its own call fails.
 */
package app.crypto;

import app.codec.ByteConsumer;
import app.codec.EntryTable;
import app.codec.StringTable;
import text.StringUtil;

/** 
 *  Provider that creates an object of a named class and calls its factory
 *  methods by reflection.
 */
public class ReflectiveProvider extends CryptoProvider3{

	public Object instance2     = null;
	public String className = "";

	public ReflectiveProvider(String toCreate) throws Exception{
		super();
		// The class needs an accessible no-argument constructor; any failure here comes out of
		// this constructor as an exception.
		instance2 = Class.forName(toCreate).newInstance();
		className = toCreate;
	}

	/** Calls the named method with one string argument. */
	public static Object invokeWithStringArg(Object target, String methodName, String argument, String kind) throws CryptoException{
		try{
			return invoke(target, methodName, new Object[]{argument});
		}catch(Exception e){
			throw new CryptoException(StringTable.get(3179, 29, 72) + kind + " \"" + argument + StringTable.get(3208, 3, 60) + CryptoException2.describe(e));
		}
	}

	/** Calls the named method with parameter types taken from the arguments. */
	public static Object invoke(Object target, String methodName, Object[] args) throws CryptoException{
		int i = 0;
		try{
			Class[] types = new Class[0];
			if(args != null){
				types = new Class[args.length];
				for(; i < args.length; i++){
					// Types come from runtime classes, so a String argument only matches a method
					// declared with a String parameter, and a null argument throws here and is
					// rethrown as CryptoException.
					types[i] = args[i].getClass();
				}
			}
			// getMethod finds only public methods, including inherited ones.
			return target.getClass().getMethod(methodName, types).invoke(target, args);
		}catch(Exception e){
			throw new CryptoException(StringUtil.finishText(3154, 25, 122, StringUtil.appendText(3131, 23, 67, new StringBuilder(), methodName)));
		}
	}

	@Override
	public BufferedTransform getCipher(String b) throws CryptoException{
		try{
			return (BufferedTransform)invokeWithStringArg(instance2,StringTable.get(3411, 16, 9),b,StringTable.get(3427, 18, 69));
		}catch(CryptoException rve){
			// Any CryptoException from the first lookup, whatever its cause, leads to a second try
			// under the key-pair-generator method name.
			return getKeyPairGenerator(b);
		}
	}
	
	@Override
	public KeyHolder getDigest(String b) throws CryptoException{
		// The cast happens outside invokeWithStringArg's try block, so a result of the wrong type
		// throws ClassCastException, not CryptoException.
		return (KeyHolder)invokeWithStringArg(instance2,StringTable.get(3445, 21, 64),b,StringTable.get(3466, 20, 103));
	}
	@Override
	public String getName(){
		return className;
	}
	@Override
	public EntryTable getKeyFactory(String b) throws CryptoException{
		return (EntryTable)invokeWithStringArg(instance2,StringTable.get(3340, 22, 80),b,StringTable.get(3362, 19, 127));
	}
	@Override
	public CipherEngine getMac(String b) throws CryptoException{
		return (CipherEngine)invokeWithStringArg(instance2,StringTable.get(3533, 21, 68),b,StringTable.get(3554, 19, 88));
	}
	@Override
	public BufferedTransform getKeyPairGenerator(String b) throws CryptoException{
		return (BufferedTransform)invokeWithStringArg(instance2,StringTable.get(3381, 16, 26),b,StringTable.get(3397, 14, 123));
	}
	@Override
	public ByteConsumer getRandom(String b) throws CryptoException{
		return (ByteConsumer)invokeWithStringArg(instance2,StringTable.get(3486, 24, 75),b,StringTable.get(3510, 23, 10));
	}
}//end class ReflectiveProvider
