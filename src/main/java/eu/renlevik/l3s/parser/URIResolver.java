package eu.renlevik.l3s.parser;

import eu.renlevik.l3s.model.rdf.FITClassImpl;
import eu.renlevik.l3s.model.rdf.FITPropertyImpl;
import eu.renlevik.l3s.model.rdf.FITResourceImpl;

import org.openrdf.model.Resource;
import org.openrdf.model.URI;

public class URIResolver {

	/**
	 * Resolves a resource URI and returns the corresponding resource instance.
	 * URIs are expected to have the following format:
	 * <code>{type}@{id}</code>. The type "class" yields a class, "instance"
	 * yields a property and any other type a plain resource.
	 * 
	 * @param uri
	 *            the URI of the resource to be resolved.
	 * @return the instance of the corresponding resource.
	 */
	public static Resource resolveResource(String uri) {
		// The string is split at the first '@', so the id may itself contain '@'. For example,
		// "class@Person" yields a class for "Person". Without an '@', substring throws
		// StringIndexOutOfBoundsException.
		int i = uri.indexOf('@');
		String type = uri.substring(0, i);
		String val = uri.substring(i + 1);

		if ("class".equals(type))
			return new FITClassImpl(val);
		else if ("instance".equals(type))
			return new FITPropertyImpl(val);
		else
			return new FITResourceImpl(val);
	}

	/**
	 * Resolves a property URI and returns the corresponding property instance
	 * 
	 * @param uri
	 *            the property URI to be resolved.
	 * @return the instance of the corresponding property.
	 */
	public static URI resolveProperty(String uri) {
		// The whole string is used, with no type prefix removed.
		return new FITPropertyImpl(uri);
	}
}
