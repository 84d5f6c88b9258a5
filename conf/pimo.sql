-- Tables read by eu.renlevik.l3s.io.SQLRDF and TypedRDFReader (MariaDB / MySQL).
CREATE DATABASE IF NOT EXISTS renlevik CHARACTER SET utf8mb4;
USE renlevik;

-- one RDF triple a row: subject id, relation (property URI), object id
CREATE TABLE IF NOT EXISTS pimo_metadata (
	`subid` VARCHAR(255) NOT NULL,
	`relation` VARCHAR(255) NOT NULL,
	`objid` VARCHAR(255) NOT NULL
);

-- the type of each resource id
CREATE TABLE IF NOT EXISTS pimo_resids_typed (
	`subid` VARCHAR(255) NOT NULL,
	`objid` VARCHAR(255) NOT NULL
);
