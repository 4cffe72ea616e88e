package vcard;

import B9.h_2;

import I4.e_2;

import Y8.d_2;
import Y8.f_2;
import Y8.g_2;

import a9.k_2;
import a9.n_2;

import c9.j_2;

import app.model.B_2;
import app.model.M_2;
import app.model.O_2;
import app.model.h0_2;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Writes vCards as plain text to a {@link Writer}.
 */
public final class VCardWriter
	implements Flushable, Closeable 
{
	public k_2 registry = new k_2();
	public boolean addProdId = true;
	// when set, properties that the target version does not support are skipped
	public boolean caretEncoding = true;

	public final e_2 rawWriter;
	public final ArrayList<Boolean> prodIdStack = new ArrayList<>();
	public final g_2 version;

	/**
	 * Creates a vCard writer that writes its data to a {@link Writer}.
	 * @param writer the writer to write to
	 * @param version the version to write vCards as
	 */
	public VCardWriter(Writer writer, g_2 version) {
		rawWriter = new e_2(writer, version.b);
		this.version = version;
	}

	/**
	 * Writes a vCard to the stream.
	 * @param original the vCard to write
	 * @throws IOException if there's an I/O problem
	 */
	public final void write(d_2 original) throws IOException {
		g_2 version = this.version;
		boolean writeLabels = (version == g_2.V2_1 || version == g_2.V3_0);
		List<h0_2> propsToWrite = new ArrayList<>();
		
		// 1. Filter out unsupported properties and separate PRODID
		h0_2 prodId = null;
		Set<Class<? extends h0_2>> unregisteredProps = new HashSet<>();
		
		propLoop:
		for (h0_2 prop : (Iterable<h0_2>) original) {
			// filter enabled
			if (caretEncoding) {
				Y8.b_2 supportedBy = prop.getClass().getAnnotation(Y8.b_2.class);
				g_2[] supportedVersions = (supportedBy == null) ? g_2.values() : supportedBy.value();
				boolean supported = false;
				for (g_2 supportedVersion : supportedVersions) {
					if (supportedVersion == version) {
						supported = true;
						break;
					}
				}
				if (!supported) {
					continue propLoop;
				}
			}
			
			if (prop instanceof M_2) {
				prodId = (M_2) prop;
				continue;
			}
			
			// properties without a registered scribe are collected and reported below
			if (!(prop instanceof O_2)) {
				Class<? extends h0_2> propClass = prop.getClass();
				n_2 scribe = (n_2) registry.b.get(propClass);
				if (scribe == null) {
					scribe = (n_2) k_2.d.get(propClass);
				}
				if (scribe == null) {
					unregisteredProps.add(prop.getClass());
					continue;
				}
			}
			
			propsToWrite.add(prop);
			
			// pre-process labels
			if (writeLabels && (prop instanceof d9.b_2)) {
				d9.b_2 labeledProp = (d9.b_2) prop;
				String label = (String) labeledProp.b.a("LABEL");
				if (label == null) {
					continue;
				}

				B_2 labelType = new B_2(label);
				AbstractCollection labelParameters = new d9.a_2(labelType.b, 2);
				labelParameters.addAll(new d9.a_2(labeledProp.b, 0));
				propsToWrite.add(labelType);
			}
		}
		
		if (!unregisteredProps.isEmpty()) {
			List<String> unregisteredNames = new ArrayList<>(unregisteredProps.size());
			for (Class<? extends h0_2> propClass : unregisteredProps) {
				unregisteredNames.add(propClass.getName());
			}
			throw Y8.a_2.INSTANCE.b(14, unregisteredNames);
		}
		
		if (addProdId) {
			prodId = (version == g_2.V2_1 ? new O_2("X-PRODID", "ez-vcard 0.12.1") : new M_2("ez-vcard 0.12.1"));
		}
		if (prodId != null) {
			propsToWrite.add(0, prodId);
		}

		// 2. write context
		boolean specific = (version == g_2.V4_0);
		h_2 context = new h_2();
		context.b = version;
		context.a = specific;

		// 3. write data
		rawWriter.b(null, "BEGIN", new G4.b_2(), "VCARD");
		String versionValue = version.a;
		if (versionValue.length() == 0) {
			throw new IllegalArgumentException("Version string cannot be null or empty.");
		}
		rawWriter.b(null, "VERSION", new G4.b_2(), versionValue);

		for (h0_2 property : propsToWrite) {
			n_2 scribe;
			if (property instanceof O_2) {
				scribe = new a9.a_2(((O_2) property).d);
			} else {
				Class<? extends h0_2> propClass = property.getClass();
				scribe = (n_2) registry.b.get(propClass);
				if (scribe == null) {
					scribe = (n_2) k_2.d.get(propClass);
				}
			}

			// marshal the property value
			String value = null;
			d_2 embeddedVCard = null;
			try {
				value = scribe.e(property, context);
			} catch (Z8.c_2 e) { // NOSONAR
				continue;
			} catch (Z8.b_2 e) {
				embeddedVCard = e.a;
			}

			// copy all the parameters (so we can make changes to them)
			LinkedHashMap propertyParameters = property.b.a;
			LinkedHashMap copy = new LinkedHashMap<>(propertyParameters.size());
			for (Map.Entry entry : (Set<Map.Entry>) propertyParameters.entrySet()) {
				copy.put(entry.getKey(), new ArrayList<>((Collection) entry.getValue()));
			}
			j_2 parameters = new j_2(copy);

			// prepare the parameter values for writing
			scribe.d(property, parameters, version, original);

			String propertyName = scribe.b;

			if (embeddedVCard != null) {
				if (version == g_2.V2_1) {
					// in vCard 2.1, the embedded vCard is written right after the property
					rawWriter.b(property.a, propertyName, new G4.b_2(copy), value);

					// disable the prodid in embedded vCards
					prodIdStack.add(addProdId);
					addProdId = false;
					write(embeddedVCard);
					addProdId = prodIdStack.remove(prodIdStack.size() - 1);
					continue;
				}

				// in vCard 3.0 and 4.0, the embedded vCard is written without line folding and escaped into a single value
				StringWriter w = new StringWriter();
				try (VCardWriter embeddedWriter = new VCardWriter(w, version)) {
					e_2 embeddedRawWriter = embeddedWriter.rawWriter;
					embeddedRawWriter.a.b = null;
					embeddedWriter.addProdId = false;
					G4.a_2 syntaxStyle = embeddedRawWriter.b;
					Map validators = (Map) J4.b_2.d.get(syntaxStyle);
					embeddedRawWriter.f = (J4.a_2) ((Map) validators.get(Boolean.FALSE)).get(Boolean.FALSE);
					embeddedWriter.registry = registry;
					embeddedWriter.caretEncoding = caretEncoding;
					embeddedWriter.write(embeddedVCard); // write the embedded vCard
				} catch (IOException ignore) { /* never thrown when writing to StringWriter */ }

				value = I4.c_2.a(w.toString());
				rawWriter.b(property.a, propertyName, new G4.b_2(parameters.a), value);
			} else {
				f_2 dataType = scribe.a(property, version);
				if (dataType != null) {
					// don't include the "VALUE" parameter if the datatype is the default for that property
					f_2 defaultDataType = scribe.b(version);
					if (dataType != defaultDataType && (defaultDataType != f_2.i || dataType != f_2.f && dataType != f_2.h && dataType != f_2.g)) {
						parameters.d("VALUE", dataType.a);
					}
				}

				// modify the parameter values without affecting the original vCard object
				if (property instanceof d9.b_2) {
					String label = (String) parameters.a("LABEL");
					if (label != null) {
						parameters.d("LABEL", va.b_2.i(label));
					}
				}
				if (version != g_2.V2_1) {
					// outside vCard 2.1, drop the ENCODING and CHARSET parameters for this encoding
					String enc = (String) parameters.a("ENCODING");
					if ((enc == null ? null : (c9.c_2) c9.c_2.b.c(enc)) == c9.c_2.c) {
						parameters.h(null);
						parameters.d("CHARSET", null);
					}
				}

				rawWriter.b(property.a, propertyName, new G4.b_2(copy), value);
			}
		}

		rawWriter.b(null, "END", new G4.b_2(), "VCARD");
	}

	/**
	 * Flushes the underlying writer.
	 * @throws IOException if there's an I/O problem
	 */
	@Override
	public final void flush() throws IOException {
		rawWriter.flush();
	}

	/**
	 * Closes the underlying writer.
	 * @throws IOException if there's an I/O problem
	 */
	@Override
	public final void close() throws IOException {
		rawWriter.close();
	}
}
